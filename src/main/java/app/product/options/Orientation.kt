/*
 * A layout direction with two values, vertical or horizontal, and no behaviour attached.
 */
package app.product.options

enum class Orientation {
    VERTICAL, HORIZONTAL
}
