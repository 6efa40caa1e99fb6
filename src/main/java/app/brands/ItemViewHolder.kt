/*
 * Builds a brand row in code: a horizontal LinearLayout with the name stretching across the width
 * and a star button at the end. The row is rebound for each Item it is recycled for. Both click
 * listeners are replaced on every bind, so they report the current row's BrandState rather than
 * the one the view showed before.
 */
package app.brands

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.brands.menu.BrandState
import app.ui.util.applyLabelTheme
import com.lazyoaf.android.R

class ItemViewHolder(
    group: ViewGroup,
    val onIconClicked: (BrandState) -> Unit,
    val onClick: (BrandState) -> Unit,
) : BrandsViewHolder<BrandListItem.Item>(LinearLayout(group.context)) {
    val title: TextView
    val iconButton: ImageButton

    init {
        title = TextView(itemView.context).apply {
            // Weight 1 lets the title take the width left over after the button's wrap-content
            // size, keeping the star at the row's end.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        iconButton = ImageButton(itemView.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (itemView as LinearLayout).gravity = Gravity.CENTER_VERTICAL.or(Gravity.START)
        (itemView as LinearLayout).addView(title)
        (itemView as LinearLayout).addView(iconButton)
    }

    /**
     * The brand's name styled by the list cell's label theme, and a star that is filled for a
     * favourite; tapping the star reports the brand to onIconClicked, tapping the row to onClick.
     */
    override fun bind(data: BrandListItem.Item) {
        title.text = data.state.name
        applyLabelTheme(data.style?.label, data.typefaces, title)
        iconButton.setImageResource(
            if (data.state.isFavourite) R.drawable.ic_star_filled else R.drawable.ic_star_outline
        )
        iconButton.setOnClickListener { onIconClicked(data.state) }
        itemView.setOnClickListener { onClick(data.state) }
    }
}
