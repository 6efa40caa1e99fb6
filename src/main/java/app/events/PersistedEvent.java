/*
 * Describes an event held by the event store: its payload, event time and transport context.
 * AutoValue generates the concrete immutable value class.
 */
package app.events;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PersistedEvent {
  public abstract EventInternal getPayload();

  public abstract long getEventTime();

  public abstract TransportContext getTransportContext();
}
