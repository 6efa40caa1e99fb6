/*
 * Groups three static int arrays of fixed values, reachable without an instance because every
 * field is static.
 */
package app.ui.util;

public final class ResourceIds {
   public static final int[] themeAttrs = new int[]{2130903040};
   public static final int[] layoutAttrs = new int[]{2130903125, 2130903126, 2130903127};
   public static final int[] viewAttrs = new int[]{2130903164, 2130903167, 2130903172, 2130903173, 2130903418};
}
