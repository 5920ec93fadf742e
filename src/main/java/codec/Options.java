/*
 * Holds chosen option values in an OptionMap and acts as a Key. updateDiskCacheKey walks the
 * entries by index, encodes each option's key bytes on first use, and lets that option's updater
 * write the bytes and value into the digest. get falls back to the option's own default when the
 * option is not present.
 */
package codec;

import java.security.MessageDigest;

import collection.OptionMap;

/**
 * A set of {@link Option}s and their values.
 */
public final class Options implements Key {
  public final OptionMap values = new OptionMap();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {

    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      KeyUpdater updater = option.updater;
      // Key bytes are encoded once with CHARSET and cached on the Option. Two threads racing here
      // only encode twice, with the same result.
      byte[] keyBytes = option.cachedKeyBytes;
      if (keyBytes == null) {
        keyBytes = option.key.getBytes(CHARSET);
        option.cachedKeyBytes = keyBytes;
      }
      updater.updateDigest(keyBytes, value, messageDigest);
    }
  }

  public Object get(Option option) {
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Compares the maps. Because Option equality uses only the key, options that share a key
      // count as the same entry.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
