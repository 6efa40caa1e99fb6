/*
 * Holds the event store's five limits as immutable values and returns them from the Subscriber
 * getters it overrides. equals compares against any Subscriber through those getters, and hashCode
 * mixes the same five fields in the same order, so the two methods agree for instances of this
 * class.
 */
package app.events;

public final class EventStoreConfig extends Subscriber {
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge, int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reading the other side through getters rather than fields lets any Subscriber implementation
    // with the same five values compare equal.
    if (o instanceof Subscriber) {
      Subscriber other = (Subscriber) o;
      return maxStorageSizeInBytes == other.getMaxStorageSizeInBytes()
          && loadBatchSize == other.getLoadBatchSize()
          && criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
          && eventCleanUpAge == other.getEventCleanUpAge()
          && maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each long is folded to an int by XORing its high and low 32 bits, e.g. 2^32+5 becomes 1 XOR
    // 5 = 4. Each step then multiplies by 1000003 and XORs in the next field, so field order
    // matters to the result.
    long maxStorage = this.maxStorageSizeInBytes;
    int hash = ((((int) (maxStorage ^ maxStorage >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
        ^ criticalSectionEnterTimeoutMs) * 1000003;
    long cleanUpAge = this.eventCleanUpAge;
    return (hash ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003 ^ maxBlobByteSizePerRow;
  }

  @Override
  public String toString() {
    return new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=")
        .append(maxStorageSizeInBytes).append(", loadBatchSize=")
        .append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs)
        .append(", eventCleanUpAge=").append(eventCleanUpAge)
        .append(", maxBlobByteSizePerRow=").append(maxBlobByteSizePerRow).append("}").toString();
  }
}
