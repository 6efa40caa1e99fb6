/*
 * Binds one label to a handler, so invoking with no arguments passes that label.
 */
package app.lazylist

class TabClickAction(private val onSelect: (String) -> Unit, private val label: String) :
    () -> Unit {
    override fun invoke() {
        onSelect(label)
    }
}
