/*
 * Stores a finished list under an integer key in a map and returns a new list with the given
 * capacity that already holds the given string.
 */
package app.basket;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionUtils {
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList arrayList, int capacity, String str) {
        map.put(key, arrayList);
        ArrayList newList = new ArrayList(capacity);
        newList.add(str);
        return newList;
    }
}
