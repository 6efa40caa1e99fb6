/*
 * An (Int) -> Unit that discards whatever value it receives.
 */
package app.basket

object IgnoreIntListener : (Int) -> Unit {
    override fun invoke(value: Int) {
        return
    }
}
