package encoding;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A key whose identity can be folded into a message digest. */
public interface DigestKey {
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Equal keys must feed equal bytes, or their digests will differ.
   */
  void updateDigest(MessageDigest messageDigest);
}
