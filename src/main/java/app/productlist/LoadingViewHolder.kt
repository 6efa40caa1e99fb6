/*
 * Builds, in code, a list row holding a centered indeterminate spinner, tinted with the app's
 * widget tint color, for the loading item.
 */
package app.productlist

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.lazyoaf.android.R

class LoadingViewHolder(group: ViewGroup) : ProductListViewHolder<ListItem.Loading>(FrameLayout(group.context)) {

    init {
        // The cast holds because the constructor passes a new FrameLayout as the item view.
        val frameLayout = itemView as FrameLayout

        val progressBar = ProgressBar(frameLayout.context)
        progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }

        progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(frameLayout.context, R.color.widgetTintColor))

        frameLayout.addView(progressBar)
    }

}
