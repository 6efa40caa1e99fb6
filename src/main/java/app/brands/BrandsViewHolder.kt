/*
 * Base for the brands list holders, each typed by the row model it binds; ViewType names one kind
 * per BrandListItem variant.
 */
package app.brands

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BrandsViewHolder<in DATA : BrandListItem>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: DATA)

    enum class ViewType {
        FAST_SCROLLER,
        FEATURED_BRAND,
        SECTION,
        ITEM,
        FAVOURITE_BRANDS,
        HEADER,
    }
}
