/*
 * Exposes a read-only pair of visibility and enabled flags that implementers supply.
 */
package app.config

interface BooleanFlags {
    val isVisible: Boolean
    val isEnabled: Boolean
}
