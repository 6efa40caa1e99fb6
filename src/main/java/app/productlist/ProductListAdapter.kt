/*
 * Turns ListItem entries into RecyclerView rows. Product rows get a cell view built by the
 * injected factory from the adapter's orientation, theme and options, and Loading entries get a
 * LoadingViewHolder. getItemViewType returns a ViewType ordinal that onCreateViewHolder maps back
 * to the enum, so the two methods must stay in step. DiffCallback decides which rows count as
 * unchanged when a new list is submitted.
 */
package app.productlist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.productlist.ProductListViewHolder.ViewType

class ProductListAdapter(
        private val productCardProvider: ProductCellFactory,
        val orientation: Orientation,
        private val interactionListener: ProductInteractionListener,
        private val style : ThemeName,
        private val layoutParams : ViewGroup.LayoutParams? = null,
        private val options: ProductCardSupportedOptions = ProductCardSupportedOptions(true, true, false, true),
) : ListAdapter<ListItem, ProductListViewHolder<*>>(DiffCallback()) {

    init {
        // Rows keep their views tied to getItemId across submissions; this must be set before the
        // adapter gains observers, which happens when it is attached.
        setHasStableIds(true)
    }

    /**
     * A product row uses its product id, e.g. id 42 gives 42L. Loading is a singleton object, so
     * every Loading entry shares one hash-based id.
     */
    override fun getItemId(position: Int): Long = when (val listItem = getItem(position)) {
        is ListItem.ProductRow -> listItem.productRow.product.id.toLong()
        is ListItem.Loading -> listItem.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ListItem.ProductRow -> ViewType.PRODUCT_ROW.ordinal
        is ListItem.Loading -> ViewType.LOADING.ordinal
    }

    override fun onBindViewHolder(holder: ProductListViewHolder<*>, position: Int) {
        when (val listItem = getItem(position)) {
            is ListItem.ProductRow -> {
                val rowHolder = holder as ProductRowViewHolder
                rowHolder.binding.bind(listItem.productRow.product, rowHolder.interactionListener)
            }
            is ListItem.Loading -> {
                holder as LoadingViewHolder
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder<*> {
        // viewType is the ordinal from getItemViewType, so indexing values() recovers the enum.
        return when (ViewType.values()[viewType]) {
            ViewType.PRODUCT_ROW -> {
                val view = productCardProvider.createView(parent.context, orientation, style, options)
                ProductRowViewHolder(view, interactionListener).apply {
                    // Layout params are applied only when the caller supplied them; otherwise the
                    // cell keeps its own.
                    layoutParams?.let(itemView::setLayoutParams)
                }
            }
            ViewType.LOADING -> LoadingViewHolder(parent)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Only two product rows with equal data match; any pair that involves Loading compares as
         * different.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem is ListItem.ProductRow && newItem is ListItem.ProductRow && oldItem.productRow == newItem.productRow
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem is ListItem.ProductRow && newItem is ListItem.ProductRow && oldItem.productRow == newItem.productRow
    }
}
