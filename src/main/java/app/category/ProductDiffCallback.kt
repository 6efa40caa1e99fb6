package app.category

import androidx.recyclerview.widget.DiffUtil
import com.dorravex.library.product.Product

/**
 * Items and contents both compare only by id, so field changes on a same-id product are not
 * redrawn.
 */
class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean = oldItem.id == newItem.id
}
