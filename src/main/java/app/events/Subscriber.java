/*
 * Declares the read-only settings that tune the event store, with one shared default instance
 * built as an EventStoreConfig.
 */
package app.events;

/**
 * The event store's settings as EventStoreConfig gives them; EventStoreConfig.equals compares any
 * Subscriber through these getters.
 */
public abstract class Subscriber {

  /** The store's defaults: 10 MB, batches of 200, 10 s lock wait, events kept 7 days, 80 KB a row. */
  public static final Subscriber DEFAULT =
      new EventStoreConfig(10 * 1024 * 1024L, 200, 10000, 7 * 24 * 60 * 60 * 1000L, 80 * 1024);

  public abstract long getMaxStorageSizeInBytes();

  public abstract int getLoadBatchSize();

  public abstract int getCriticalSectionEnterTimeoutMs();

  /**
   * Measured in milliseconds: the default 7*24*60*60*1000 comes to 604,800,000.
   */
  public abstract long getEventCleanUpAge();

  public abstract int getMaxBlobByteSizePerRow();
}
