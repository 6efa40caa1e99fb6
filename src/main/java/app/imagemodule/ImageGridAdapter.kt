/*
 * Adapter over a plain category list: the item count is the list size, and every position inflates
 * the same category cell layout.
 */
package app.imagemodule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import app.ui.CategoryCellViewHolder
import com.dorravex.model.Category
import com.dorravex.model.config.ModuleConfig
import com.lazyoaf.android.R

/**
 * The category cells of the category grid module ("list" and "grid" display modes), each showing
 * the category's own image and name; a tap opens the category. Assigning categories does not
 * notify the adapter.
 */
open class ImageGridAdapter : RecyclerView.Adapter<CategoryCellViewHolder>() {
    /**
     * A caller that replaces the list must call a notify method itself, or the RecyclerView keeps
     * the old count.
     */
    var categories: List<Category> = listOf()

    override fun getItemCount(): Int = categories.size

    /**
     * viewType is ignored, so both adapters use one holder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryCellViewHolder =
        CategoryCellViewHolder(parent.inflateView(R.layout.view_holder_category_cell))

    override fun onBindViewHolder(holder: CategoryCellViewHolder, position: Int) {
        // A config without image URLs makes the cell load the category's own image.
        holder.categoryCellView.bindCategory(categories[position], ModuleConfig())
    }
}

/**
 * The category cells of the "full grid" display mode; its layout manager gives every fourth cell
 * two of the three columns.
 */
class ImageGridFullAdapter : ImageGridAdapter()
