/*
 * Binds one grid row of two category cells: the cell views are looked up once per holder, and each
 * bind hands each cell its category and the shared selectable flag.
 */
package discover

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.lazyoaf.android.R
import com.dorravex.android.ui.discover.CategoryGridCellView

class CategoryGridCellAdapterDelegate(
    private val selectable: Boolean
) : (AdapterDelegateViewHolder<CategoryGridAdapterModel>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewHolder<CategoryGridAdapterModel>) {
        val startCellView =
            holder.findViewById<CategoryGridCellView>(R.id.categoryGridRowViewStart)
        val endCell = holder.findViewById<CategoryGridCellView>(R.id.categoryGridRowViewEnd)

        holder.bind {
            startCellView.bind(holder.item.categoryStart, selectable)
            // categoryEnd is null when an odd category count leaves the last row with a single
            // category.
            endCell.bind(holder.item.categoryEnd, selectable)
        }
    }
}
