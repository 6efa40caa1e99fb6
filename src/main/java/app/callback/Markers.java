/*
 * Three shared four-byte marker arrays, each ending in a zero byte.
 */
package app.callback;

public class Markers {
    public static final byte[] FIRST_MARKER = {48, 49, 48, 0};
    public static final byte[] SECOND_MARKER = {48, 48, 53, 0};
    public static final byte[] THIRD_MARKER = {48, 48, 49, 0};
}
