/*
 * Lookup table from ImageType ordinal to a small switch index. WEBP maps to 1, WEBP_A to 2 and
 * ANIMATED_WEBP to 3, and every other type stays 0. Each entry is set in its own try, so a
 * constant missing at runtime leaves only that slot at zero.
 */
package codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

public abstract class ImageTypeMap {
  public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageType.values().length];

  static {
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.ANIMATED_WEBP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
