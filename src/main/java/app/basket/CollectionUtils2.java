package app.basket;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionUtils2 {

    /**
     * Adds key to itemsInKey, maps currentItem to keysList in keyItemsMap, and returns a new list
     * with an initial capacity of expectedTotalItems.
     */
    public static ArrayList addAndCreateList(
            ArrayList itemsInKey,
            String key,
            int currentItem,
            HashMap keyItemsMap,
            ArrayList keysList,
            int expectedTotalItems
    ) {
        // The caller passes the lists and map in and gets a fresh list back, so earlier lists stay
        // owned by whoever holds them.
        itemsInKey.add(key);
        keyItemsMap.put(currentItem, keysList);
        // Capacity only presizes the list; it starts empty, and a negative value throws.
        return new ArrayList<>(expectedTotalItems);
    }
}
