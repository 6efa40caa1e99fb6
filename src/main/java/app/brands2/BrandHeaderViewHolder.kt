/*
 * Row holder for a brand-list letter header; it finds the BrandHeaderItemView once, so binding
 * doesn't search the layout again.
 */
package app.brands2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.brands.BrandHeaderItemView

class BrandHeaderViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    companion object {}
    val headerItemView: BrandHeaderItemView = view.findViewById(R.id.brandHeaderItemView)
}
