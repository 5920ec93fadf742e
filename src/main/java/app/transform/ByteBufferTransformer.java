/*
 * With mode 0 the resource is returned unchanged. Any other mode turns a GIF resource into a bytes
 * resource holding its decoder's raw data. The backing array is handed over directly when the
 * check below allows it; otherwise the bytes up to the limit are copied.
 */
package app.transform;

import app.gif.GifImage;
import app.util.ByteBufferUtils;

import codec.Options;

import com.google.android.gms.internal.ads.g1_2;

import text.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransformer implements Transformer {
  public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);
  public final int mode;

  public ByteBufferTransformer(int mode) {
    this.mode = mode;
  }

  @Override
  public final Resource transform(Resource resource, Options options) {
    switch (mode) {
      case 0:
        return resource;
      default:
        // Any mode other than 0 requires resource.get() to return a GifImage, or the cast throws
        // ClassCastException.
        GifImage bufferGifDecoder = (GifImage) resource.get();
        ByteBuffer readOnlyBuffer =
            bufferGifDecoder.state.frameLoader.decoder.rawData.asReadOnlyBuffer();
        AtomicReference atomicReference = ByteBufferUtils.BUFFER_REF;

        g1_2 kotlinxSerializationJsonKt = null;
        // The wrapper over array, offset and limit is built only for a writable, array-backed
        // buffer. Otherwise it stays null and the copy path runs.
        if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
          byte[] array = readOnlyBuffer.array();
          int arrayOffset = readOnlyBuffer.arrayOffset();
          int limit = readOnlyBuffer.limit();
          kotlinxSerializationJsonKt = new g1_2(array, arrayOffset, limit);
        }
        // The backing array is used directly only when it covers the whole buffer.
        if (kotlinxSerializationJsonKt != null
            && kotlinxSerializationJsonKt.a == 0
            && kotlinxSerializationJsonKt.b
                == ((byte[]) kotlinxSerializationJsonKt.c_3).length) {
          return new app.di.BytesResource(readOnlyBuffer.array());
        }
        // Rewinds a separate view to index 0 and copies limit bytes; for example, limit 2048 gives
        // a 2048-byte array, regardless of any earlier reads.
        ByteBuffer asReadOnlyBuffer = readOnlyBuffer.asReadOnlyBuffer();
        byte[] bytes = new byte[asReadOnlyBuffer.limit()];
        // Calling position through Buffer avoids binding to ByteBuffer's covariant override, which
        // older runtimes lack.
        ByteBuffer byteBuffer = (ByteBuffer) ((Buffer) asReadOnlyBuffer).position(0);
        asReadOnlyBuffer.get(bytes);
        return new app.di.BytesResource(bytes);
    }
  }
}
