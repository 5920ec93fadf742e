/*
 * Chains several transformations into one. transform applies them in list order, feeding each
 * result into the next and recycling superseded intermediate bitmaps; the cache key, equality and
 * hash all come from the same ordered list.
 */
package codec;

import android.content.Context;

import text.BitmapResource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation implements Transformation {

  public final List<Transformation> transformations;

  /**
   * An empty array is rejected. Arrays.asList keeps the caller's array as backing store, so later
   * writes to that array change the chain.
   */
  public MultiTransformation(Transformation... transformationsArray) {
    if (transformationsArray.length == 0) {
      throw new IllegalArgumentException(
              "MultiTransformation must contain at least one Transformation");
    }

    transformations = Arrays.asList(transformationsArray);
  }

  @Override
  public BitmapResource transform(Context context, BitmapResource resource, int outWidth, int outHeight) {
    BitmapResource previous = resource;
    for (Transformation transformation : transformations) {
      BitmapResource transformed = transformation.transform(context, previous, outWidth, outHeight);
      // A superseded result is recycled unless it is the caller's input or the value just
      // returned. Example: input R, then A gives R1 and B gives R2, so R1 is recycled on the
      // second pass; if B returned R1 unchanged, R1 would be kept.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each transformation writes its part of the key in list order, so the digest input depends on
    // that order.
    for (Transformation transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      // Equal only when both lists hold equal transformations in the same order, which relies on
      // each Transformation's own equals.
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
