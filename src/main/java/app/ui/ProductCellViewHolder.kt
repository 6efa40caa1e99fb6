/*
 * Builds a ProductCellView sized for either a horizontal strip or a vertical list and wraps it in
 * a view holder.
 */
package app.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.Dimension
import app.startscreen.DensityUtils
import com.dorravex.android.ui.common.widget.ProductCellView

class ProductCellViewHolder(val productCellView: ProductCellView) : RecyclerView.ViewHolder(productCellView) {
    companion object {

        fun create(viewGroup: ViewGroup, matchDirection: Dimension, minWidth: Int?, minHeight: Int?): ProductCellViewHolder {
            // A match direction of height means a horizontal strip: grid style is forced, width is
            // fixed at 180 dp and height fills the parent. Otherwise width fills the parent and
            // height wraps content.
            val generateHorizontalView = matchDirection == Dimension.height
            return ProductCellView(viewGroup.context, forceGridStyle = generateHorizontalView).apply {

                // horizontal cells get a fixed width in dp
                val productCellWidth = if (generateHorizontalView) {
                    DensityUtils.dpToPxInt(180)
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                val productCellHeight = if (generateHorizontalView) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                layoutParams = FrameLayout.LayoutParams(productCellWidth, productCellHeight)
                // Margins are updated only when minWidth is given; minHeight is passed on even if
                // it is null.
                minWidth?.let {
                    updateMargins(minWidth, minHeight)
                }
            }.let {
                ProductCellViewHolder(it)
            }
        }

    }
}
