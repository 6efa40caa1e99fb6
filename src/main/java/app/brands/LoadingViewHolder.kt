package app.brands

import android.view.ViewGroup
import android.widget.TextView
import app.ui.util.applyLabelTheme

class LoadingViewHolder(
    group: ViewGroup
) : BrandsViewHolder<BrandListItem.Section>(TextView(group.context)) {
    init {
        // Full width, wrap height, so the row spans the list without a parent layout.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The section's letter, styled by the list's section header theme when one is configured.
     */
    override fun bind(data: BrandListItem.Section) {
        (itemView as TextView).text = data.text
        applyLabelTheme(data.style?.label, data.typefaces, itemView as TextView)
    }
}
