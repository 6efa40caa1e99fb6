/*
 * Hosts a FastScroller2 view as a full-width list row and hands it the item's theme, typefaces and
 * letter range on each bind.
 */
package app.brands

import android.view.ViewGroup

class FastScrollerViewHolder(
  parent: ViewGroup,
  private val onLetterSelected: (letter: String) -> Unit
) : BrandsViewHolder<BrandListItem.FastScroller>(FastScroller2(parent.context)) {
  init {
    // The view is built in code, so explicit params make it match the list width and wrap its
    // content height.
    itemView.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  override fun bind(data: BrandListItem.FastScroller) {
    (itemView as FastScroller2).apply {
      // Setting the listener on every bind keeps a recycled view reporting to this holder's
      // callback.
      setOnLetterSelected(onLetterSelected)
      bindLetters(data.scrollerTheme, data.typefaces, data.range)
    }
  }
}
