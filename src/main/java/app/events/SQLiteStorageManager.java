/*
 * Collects small shared pieces for the event-store callbacks. Steps are written as StoreOperation
 * lambdas and run through withCursor, which owns the cursor's lifetime, so an operation must
 * finish reading before it returns and must not keep the cursor.
 */
package app.events;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

/**
 * The parts of DataTransport's SQLite event store that the store's callbacks here use (the
 * library's SQLiteEventStore keeps them package-private).
 */
public final class SQLiteStorageManager {
    /** Payloads without an encoding of their own are protobuf. */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /**
     * Not instantiable; only the static members and nested types are used.
     */
    private SQLiteStorageManager() {
    }

    /** One step run against the database or a cursor. */
    public interface StoreOperation<T, U> {
        U apply(T input);
    }

    /** One key and value of the store's metadata. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Runs the operation on the cursor and closes the cursor afterwards, also when it throws. */
    public static <T> T withCursor(Cursor cursor, StoreOperation<Cursor, T> operation) {
        try {
            // If the operation throws, the exception still propagates after the close in finally.
            return operation.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
