/*
 * Makes each separator span a full row, the column count for the state's orientation, while every
 * other item takes one column; in a 3-column grid a separator uses 3 spans.
 */
package app.productlist

import androidx.recyclerview.widget.GridLayoutManager
import app.productlist2.ProductListItem
import app.productlist2.ProductListState

class ProductSpanSizeLookup(
    val fragment: ProductListFragment,
    val state: ProductListState.Ready,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val separatorSpan = fragment.spanCountFor(state.orientation)
        val itemSpan = 1

        return when (state.products[position]) {
            is ProductListItem.Separator -> separatorSpan
            else -> itemSpan
        }
    }
}
