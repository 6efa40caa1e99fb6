package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

// Shared counter, starting at 1.
public class IdSequence {
    /**
     * Shared across all users of the class; incrementAndGet-style calls never hand out the same
     * value twice.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1);
}
