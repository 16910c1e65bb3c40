package encoding;

import java.io.File;

/**
 * A simple interface for encoders to disk.
 *
 * @param <T> The type of the data to be written to disk.
 */
public interface FileEncoder<T> {
    /**
     * Writes the given data to the given file.
     *
     * @param data The data to write.
     * @param file The File to write the data to.
     * @param options The set of options to apply when encoding.
     */
    boolean encode(T data, File file, Options options);
}
