/*
 * Declares storage for events grouped by TransportContext: persisting, loading batches, marking
 * them sent or failed, cleaning up, and tracking each context's next call time. It is Closeable,
 * so it should be closed when done.
 */
package app.events;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.io.Closeable;

public interface EventStore extends Closeable {
  long getNextCallTime(TransportContext incoming);

  boolean hasPendingEvents(TransportContext context);

  int cleanUp();

  void recordFailure(Iterable<PersistedEvent> events);

  void recordSent(Iterable<PersistedEvent> events);

  PersistedEvent persistEvent(TransportContext context, EventInternal eventPayload);

  Iterable<PersistedEvent> loadBatch(TransportContext context);

  Iterable<TransportContext> getTransportContexts();

  void recordNextCallTime(TransportContext context, long nanotime);
}
