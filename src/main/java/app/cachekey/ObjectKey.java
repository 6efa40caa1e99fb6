package app.cachekey;

import cache.CacheKey;

import java.security.MessageDigest;
import java.util.Objects;

import text.StringBuilderFactory;

/**
 * Equality and hash follow the wrapped object, which must not be null.
 */
public final class ObjectKey implements CacheKey {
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
    return StringBuilderFactory.create("ObjectKey{object=")
        .append(key)
        .append('}')
        .toString();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The disk key uses toString, so unequal objects that print alike share one disk entry.
    messageDigest.update(key.toString().getBytes(CacheKey.CHARSET));
  }
}
