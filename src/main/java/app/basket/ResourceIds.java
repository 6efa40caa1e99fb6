/*
 * Holds two attribute id arrays, one with one entry and one with two.
 */
package app.basket;

public final class ResourceIds {
    public static final int[] singleAttrs = new int[]{2130903139};
    public static final int[] pairAttrs = new int[]{2130903876, 2130903877};
}
