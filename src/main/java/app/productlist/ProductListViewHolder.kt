/*
 * Base row holder typed by its list item, with the two row-kind constants.
 */
package app.productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ProductListViewHolder<DATA: ListItem>(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    enum class ViewType {
        LOADING, PRODUCT_ROW
    }

}
