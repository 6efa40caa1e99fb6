/*
 * Row holder for one brand in the list; it finds the BrandLineItemView once, so binding doesn't
 * search the layout again.
 */
package app.brands2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.brands.BrandLineItemView

class BrandLineViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    companion object {}
    val lineItemView: BrandLineItemView = view.findViewById(R.id.brandLineItemView)
}
