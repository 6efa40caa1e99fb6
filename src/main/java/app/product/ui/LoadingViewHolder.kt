/*
 * Holds a row view and looks up its loading progress bar once, at construction.
 */
package app.product.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R.id as ViewIds

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(ViewIds.productLoadingProgressBar)

    companion object
}
