/*
 * Adapter that binds each product with the shared productCellConfig. Holder creation is delegated
 * to ProductCellViewHolder.create, using the size settings passed to the constructor.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.Dimension
import app.product.options.ProductCellOptions
import com.dorravex.library.product.Product

/**
 * productCellConfig is read at each bind, so changing it affects only cells bound afterwards.
 */
class ProductCellAdapter(private val matchDirection: Dimension, private val minWidth: Int? = null, private val minHeight: Int? = null, var productCellConfig: ProductCellOptions = ProductCellOptions()) : RecyclerView.Adapter<ProductCellViewHolder>() {

  var products: List<Product> = listOf()

  override fun getItemCount(): Int = products.size

  override fun onBindViewHolder(holder: ProductCellViewHolder, position: Int) {
    holder.productCellView.bind(products[position], productCellConfig)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCellViewHolder {
    return ProductCellViewHolder.create(parent, matchDirection, minWidth, minHeight)
  }
}
