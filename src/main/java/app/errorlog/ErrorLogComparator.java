/*
 * Orders error log entries newest first by timestamp, e.g. 200 before 100. A null timestamp on the
 * first argument is checked first and sorts that entry ahead.
 */
package app.errorlog;

import java.util.Comparator;

public final class ErrorLogComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ErrorLogEntry a = (ErrorLogEntry) o1;
        ErrorLogEntry b = (ErrorLogEntry) o2;

        if (a.timestamp == null) {
            return -1;
        } else if (b.timestamp == null) {
            return 1;
        }

        return b.timestamp.compareTo(a.timestamp);
    }
}
