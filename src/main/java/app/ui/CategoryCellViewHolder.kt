/*
 * Holds the CategoryCellView found by id in the inflated category cell layout; its companion
 * object is empty.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.CategoryCellView

class CategoryCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  val categoryCellView: CategoryCellView = itemView.findViewById(R.id.categoryCellView)


  companion object {
  }
}
