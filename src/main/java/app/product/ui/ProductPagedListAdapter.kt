/*
 * Shows products in a RecyclerView as a diffed ListAdapter, where a placeholder product with id
 * "loading" stands for a spinner footer. setLoading appends or removes that placeholder, and
 * getItemViewType maps it to type 2. onCreateViewHolder and onBindViewHolder then build a bound
 * product cell for type 1 and an unbound centred progress bar for any other type.
 */
package app.product.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.Dimension
import app.category.ProductDiffCallback
import app.product.options.ProductCellOptions
import app.ui.ProductCellViewHolder
import com.dorravex.library.product.Product

class ProductPagedListAdapter() :
    ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Each call appends one placeholder; nothing checks whether one is already present.
            submitList(currentList + Product(id = "loading"), null)
        } else {
            // Removes every placeholder, so a single call clears any number of them.
            submitList(currentList.filter { it.id != "loading" }, null);
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or beyond itemCount also report type 2, and that test comes first, so
        // currentList is never indexed out of range.
        return if (position >= itemCount || currentList[position].id == "loading") 2
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val productHolder = holder as ProductCellViewHolder
                val product = currentList[position]
                // A fresh default ProductCellOptions is built on every bind.
                val productCellConfig = ProductCellOptions()
                productHolder.productCellView.bind(product, productCellConfig)
            }
            // The loading footer has no data, so there is nothing to bind.
            2 -> return
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // Product cells are created at the width given by Dimension.width.
                ProductCellViewHolder.create(parent, Dimension.width, null, null)
            }
            else -> LoadingFooterViewHolder(parent)
        }
    }

    companion object

    /**
     * Builds a full-width frame, only as tall as its content, with a progress bar centred inside,
     * all in code with no layout resource.
     */
    class LoadingFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(ProgressBar(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            })
        }
    )
}
