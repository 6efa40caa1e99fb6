/*
 * Click callback for an active filter chip; it reads items[index] at tap time and passes it to
 * onClick.
 */
package app.filters2

import filters.FilterGroupValueState

class ItemClickAction(
    private val onClick: (FilterGroupValueState) -> Unit,
    private val items: List<FilterGroupValueState>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClick(items[index])
    }

}
