/*
 * Holds one constant table of eighteen attribute resource ids, kept in a fixed order so that each
 * index names one attribute.
 */
package app.theme;

public final class ThemeAttrs {
    // Styleable attribute resource ids, in declaration order.
    public static final int[] themeAttrIds = {2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848,
            2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857,
            2130903858, 2130903859};
}
