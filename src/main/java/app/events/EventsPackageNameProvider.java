/*
 * Provides the fixed events package name string; InstanceHolder creates the singleton only when it
 * is first accessed.
 */
package app.events;

import dagger.internal.Factory;

public final class EventsPackageNameProvider implements Factory {
  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }

  public static final class InstanceHolder {
    public static final EventsPackageNameProvider INSTANCE = new EventsPackageNameProvider();
  }
}
