package app.events;

/**
 * The event store's settings as EventStoreConfig gives them; EventStoreConfig.equals compares any
 * Subscriber through these getters.
 */
public abstract class Subscriber {

  public abstract long getMaxStorageSizeInBytes();

  public abstract int getLoadBatchSize();

  public abstract int getCriticalSectionEnterTimeoutMs();

  public abstract long getEventCleanUpAge();

  public abstract int getMaxBlobByteSizePerRow();
}
