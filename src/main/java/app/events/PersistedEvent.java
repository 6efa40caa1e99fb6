package app.events;

import app.callbacks2.StoredEvent;
import app.callbacks2.TransportContext;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the concrete subclass, with equals, hashCode and toString built from these
 * getters.
 */
@AutoValue
public abstract class PersistedEvent {
  public abstract StoredEvent getPayload();

  public abstract long getEventTime();

  public abstract TransportContext getTransportContext();
}
