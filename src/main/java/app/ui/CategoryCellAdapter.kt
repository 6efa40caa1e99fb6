/*
 * RecyclerView adapter for category cells. Callers set categories, itemWidth and moduleConfig
 * before binding, and each bind sizes, sets up and fills a CategoryCellView from the module
 * config.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import app.checkout.setWidth
import timber.log.Timber
import com.lazyoaf.android.R
import com.dorravex.model.Category
import com.dorravex.model.config.ModuleConfig
import kotlin.math.roundToInt

class CategoryCellAdapter : RecyclerView.Adapter<CategoryCellViewHolder>() {

  var categories: List<Category> = listOf()
  var itemWidth: Int? = null
  var moduleConfig: ModuleConfig? = null

  override fun getItemCount(): Int = categories.size

  override fun onBindViewHolder(holder: CategoryCellViewHolder, position: Int) {
    val category = categories[position]
    // Without a moduleConfig nothing is bound and an error is logged. Without itemWidth or an
    // aspect ratio, the width stays as inflated, but setup and binding still run.
    moduleConfig?.let { moduleConfig ->
      itemWidth?.let { itemWidth ->
        moduleConfig.attributes.aspectRatio?.let {
          // The width is itemWidth divided by the aspect ratio and rounded, e.g. 300 / 1.5 gives
          // 200.
          holder.categoryCellView.setWidth((itemWidth / it).roundToInt())
        }
      }
      holder.categoryCellView.setup(moduleConfig)
      holder.categoryCellView.bindCategory(category, moduleConfig)
    } ?: Timber.e(RuntimeException("Moduleconfig was null for CategoryCellAdapter"))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryCellViewHolder {
    return CategoryCellViewHolder(parent.inflateView(R.layout.view_holder_category_cell))
  }
}
