/*
 * Shows a single TextView row with a fixed header string, styled by the item's label theme when
 * one is present.
 */
package app.brands

import android.view.ViewGroup
import android.widget.TextView
import app.ui.util.applyLabelTheme
import com.lazyoaf.android.R

class HeaderViewHolder(container: ViewGroup) : BrandsViewHolder<BrandListItem.Header>(
  TextView(container.context).apply {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }
) {
  override fun bind(data: BrandListItem.Header) {
    (itemView as TextView).apply {
      // The text comes from the same string resource for every header; the item supplies only
      // styling.
      text = resources.getString(R.string.row_brands_list_header_text)
    }
    // The theme is applied only when style is non-null.
    data.style?.let {
      applyLabelTheme(it, data.typefaces, itemView as TextView)
    }
  }
}
