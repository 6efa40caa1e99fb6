package app.currency;

/**
 * Keep this order, since styled attribute values are read by their position.
 */
public final class CurrencyAttrs {
    // Attribute ids of the currency edit text styleable
    public static final int[] attrIds = {2130903085, 2130903391};
}
