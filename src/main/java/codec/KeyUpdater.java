/*
 * Strategy that feeds an option's key bytes and value into a MessageDigest.
 */
package codec;

import java.security.MessageDigest;

public interface KeyUpdater {
  void updateDigest(byte[] keyBytes, Object object, MessageDigest messageDigest);
}
