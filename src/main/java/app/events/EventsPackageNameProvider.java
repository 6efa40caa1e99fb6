package app.events;

import providers.ValueProvider;

public final class EventsPackageNameProvider implements ValueProvider {
  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }

  /**
   * The shared instance is created only when this holder class is first used.
   */
  public static final class InstanceHolder {
    public static final EventsPackageNameProvider INSTANCE = new EventsPackageNameProvider();
  }
}
