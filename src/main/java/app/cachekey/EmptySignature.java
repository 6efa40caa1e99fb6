package app.cachekey;

import cache.CacheKey;

import java.security.MessageDigest;

/**
 * Shared key that adds nothing to the disk cache digest.
 */
public final class EmptySignature implements CacheKey {
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
