/*
 * Declares one decodeFile operation that takes a source object, a target file and options, and
 * returns a boolean.
 */
package codec;

import java.io.File;

public interface FileDecoder {
    boolean decodeFile(Object source, File file, Options options);
}
