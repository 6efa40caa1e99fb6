/*
 * Wraps one EventStore in a public final field, so code outside the library's Uploader can read
 * pending events from it; it holds nothing else.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * The part of DataTransport's uploader that its batch-loading step (CaptureCallback kind 1) reads:
 * the library's Uploader keeps its event store private.
 */
public final class QueryRunner {
    /** Holds the events waiting for upload, per transport context. */
    public final EventStore client;

    public QueryRunner(EventStore client) {
        this.client = client;
    }
}
