/*
 * Named option that carries a default value and a KeyUpdater for writing itself into cache keys.
 * Identity is the key string alone: equals and hashCode ignore the value and the updater, so two
 * options with the same key collide in maps.
 */
package codec;

import android.text.TextUtils;

import utils.FileUtils;

public final class Option {
  public static final FileUtils DEFAULT_UPDATER = new FileUtils(2);

  public final String key;
  public final Object value;
  public final KeyUpdater updater;
  /**
   * Filled lazily by Options.updateDiskCacheKey; volatile so a reading thread sees either null or
   * a fully written array.
   */
  public volatile byte[] cachedKeyBytes;

  public static Option of(Object value, String key) {
    return new Option(key, value, DEFAULT_UPDATER);
  }

  public Option(String key, Object value, KeyUpdater updater) {
    // TextUtils.isEmpty treats null and "" alike, so both are rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return android.support.v4.media.f.p(new StringBuilder("Option{key='"), key, "'}");
  }
}
