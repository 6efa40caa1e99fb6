package app.brands

import android.view.ViewGroup
import android.widget.TextView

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
}
