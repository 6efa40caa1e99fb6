/*
 * Says whether a variation can be pre-ordered, and carries the date when it can.
 */
package app.product.options

sealed class PreOrderState {
    data class Supported(val date: String) : PreOrderState()
    object NotSupported : PreOrderState()
}
