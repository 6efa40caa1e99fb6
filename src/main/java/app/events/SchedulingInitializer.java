/*
 * Pairs an event store with a work scheduler so a scheduling step can walk the store's contexts
 * and schedule each upload.
 */
package app.events;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * The parts of DataTransport's work initializer that its scheduling step (CallbackDispatcher kind
 * 3) reads: the library's WorkInitializer keeps its store and scheduler private.
 */
public final class SchedulingInitializer {
    /** Gives the transport contexts that still have events. */
    public final EventStore store;
    /** Schedules the upload of one context. */
    public final WorkScheduler scheduler;

    /**
     * Both references are kept exactly as given, with no null checks.
     */
    public SchedulingInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
