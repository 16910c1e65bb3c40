/*
 * Encodes resources to files and creates a DigestKey for given Options.
 */
package encoding;

import resource.Resource;

public interface EncoderFactory<T> extends FileEncoder<Resource<T>> {
  DigestKey createKey(Options options);
}
