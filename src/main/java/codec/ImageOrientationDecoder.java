/*
 * File decoder that also answers an int orientation for a given set of options.
 */
package codec;

public interface ImageOrientationDecoder extends FileDecoder {
  int getOrientation(Options options);
}
