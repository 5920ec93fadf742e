/*
 * Two-step decoder contract: handles answers a boolean for a source and options, and decode turns
 * the source into a BitmapResource for a width and height.
 */
package codec;

import text.BitmapResource;

import java.io.IOException;

public interface ResourceDecoder {

  boolean handles(Object source, Options options) throws IOException;

  BitmapResource decode(Object source, int width, int height, Options options)
      throws IOException;
}
