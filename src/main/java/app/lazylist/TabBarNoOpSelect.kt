/*
 * Stateless default tab-select handler that ignores the text it receives.
 */
package app.lazylist

object TabBarNoOpSelect : (String) -> Unit {
    override fun invoke(tab: String) {
    }
}
