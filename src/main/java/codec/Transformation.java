package codec;

import android.content.Context;

import text.BitmapResource;

/**
 * Transforms a loaded resource to the given output dimensions.
 */
public interface Transformation extends Key {
  /**
   * May return the input resource itself; callers must not recycle it then.
   */
  BitmapResource transform(
      Context context,
      BitmapResource resource,
      int outWidth,
      int outHeight);
}
