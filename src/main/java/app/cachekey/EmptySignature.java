/*
 * A Key whose updateDiskCacheKey adds no bytes, so a digest passed to it comes back unchanged; the
 * stateless static INSTANCE can be reused everywhere.
 */
package app.cachekey;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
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
