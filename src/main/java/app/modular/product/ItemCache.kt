/*
 * Holds a replaceable mutable map from string keys to VariationBid values.
 */
package app.modular.product

class ItemCache {
    var entries = hashMapOf<String, VariationBid>()
}
