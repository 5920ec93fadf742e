/*
 * Reads image metadata from either an InputStream or a ByteBuffer: image type, orientation and
 * whether alpha is present. The orientation and alpha methods take an ArrayPool for their byte
 * buffers, and every method may throw IOException.
 */
package codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import pool.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An interface for parsing data from image headers.
 */
public interface ImageHeaderParser {
  ImageType getTypeFromStream(InputStream is) throws IOException;

  ImageType getType(ByteBuffer byteBuffer) throws IOException;

  int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

  int getOrientationBuffer(ByteBuffer buffer, ArrayPool byteArrayPool)
      throws IOException;

  boolean hasAlphaBuffer(ByteBuffer buffer, ArrayPool byteArrayPool)
      throws IOException;

  boolean hasAlpha(InputStream is, ArrayPool arrayPool) throws IOException;
}
