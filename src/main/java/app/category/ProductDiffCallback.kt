package app.category

import androidx.recyclerview.widget.DiffUtil
import com.dorravex.library.product.Product

/**
 * Items compare by id and contents by equality, so field changes on a same-id product are
 * redrawn.
 */
class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean = oldItem == newItem
}
