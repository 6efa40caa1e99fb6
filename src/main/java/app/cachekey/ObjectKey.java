/*
 * Wraps any non-null object as a cache Key. Equality and hashing delegate to the wrapped object,
 * while the disk-cache digest receives the bytes of its toString in the Key's CHARSET.
 */
package app.cachekey;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;


public final class ObjectKey implements Key {
  public final Object key;

  public ObjectKey(Object key) {
    this.key = Objects.requireNonNull(key, "Argument must not be null");
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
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
    return new StringBuilder("ObjectKey{object=")
        .append(key)
        .append('}')
        .toString();
  }

  /**
   * Only toString reaches the digest, so ObjectKey(42) and ObjectKey("42") write identical bytes
   * even though equals tells them apart.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(key.toString().getBytes(CHARSET));
  }
}
