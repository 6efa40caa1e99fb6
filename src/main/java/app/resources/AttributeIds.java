/*
 * Holds static constants: fixed int arrays of one or two values each, and the string names of the
 * category row layouts.
 */
package app.resources;

public final class AttributeIds {

    /**
     * Values are kept exactly as listed, and any code that reads an entry by position depends on
     * this order.
     */
    public final static int[] attrsSingle = {
            2130903077
    };
    public final static int[] attrsPairOne = {
            2130903275, 2130903276,
    };
    public final static int[] attrsPairTwo = {
            2130903367, 2130903692,
    };
    public final static int[] attrsPairThree = {
            2130903816, 2130903817,
    };

    public final static int[] attrsSingleTwo = {
            2130903902
    };

    // The discover styles (infoConfig.discoverStyle) that pick a category row layout.
    public final static String categoryLayoutTypeCircularRows = "circularRows";
    /**
     * Each layout name is a distinct literal string, so a style can be matched against one of
     * these five by string equality.
     */
    public final static String categoryLayoutTypeTable = "table";
    public final static String categoryLayoutTypeBannerImage = "bannerImage";
    public final static String categoryLayoutTypePlainText = "plainText";
    public final static String categoryLayoutTypeExpandedText = "expandedText";
}
