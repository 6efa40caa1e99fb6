/*
 * Holds one named record: a name, a timestamp, three ints, a set of integers and an
 * integer-to-integer map, all fixed at construction.
 */
package app.callback;

import java.util.HashMap;
import java.util.HashSet;

public class ProfileSnapshot {
    public final String name;
    public final long timestamp;
    public final int width;
    public final int height;
    public final int depth;
    public final HashSet<Integer> tags;
    public final HashMap<Integer, Integer> attributes;

    public ProfileSnapshot(String name, long timestamp, int width, int height, int depth,
                           HashSet<Integer> tags, HashMap<Integer, Integer> attributes) {
        this.name = name;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.depth = depth;
        // The set and map are kept as passed, not copied, so later changes made by the caller show
        // through.
        this.tags = tags;
        this.attributes = attributes;
    }
}
