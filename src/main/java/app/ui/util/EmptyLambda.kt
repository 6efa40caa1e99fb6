/*
 * Shared no-op () -> Unit singleton, used as a default callback argument.
 */
package app.ui.util

object EmptyLambda : () -> Unit {
    override fun invoke() {
    }
}
