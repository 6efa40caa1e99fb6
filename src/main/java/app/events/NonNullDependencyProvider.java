/*
 * Provides Subscriber.DEFAULT. requireNonNull throws NullPointerException with the given message
 * if that default is null, so callers never receive null.
 */
package app.events;

import java.util.Objects;

import dagger.internal.Factory;

public final class NonNullDependencyProvider implements Factory {
  @Override
  public Object get() {
    Subscriber config = Subscriber.DEFAULT;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  public static final class InstanceHolder {
    public static final NonNullDependencyProvider INSTANCE = new NonNullDependencyProvider();
  }
}
