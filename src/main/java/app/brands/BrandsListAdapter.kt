/*
 * Maps each BrandListItem variant to its own BrandsViewHolder subclass for a ListAdapter.
 * getItemViewType turns the variant into a ViewType ordinal, onCreateViewHolder turns that ordinal
 * back into a holder built with the callbacks it needs, and onBindViewHolder casts the holder to
 * the same type before binding. The three when blocks must stay in step, because a variant bound
 * to a holder of another type fails with ClassCastException. DiffCallback decides how list updates
 * are matched.
 */
package app.brands

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.brands.BrandsViewHolder.ViewType
import app.brands.menu.BrandState
import app.config.StoreConfig
import com.lazyoaf.android.R

class BrandsListAdapter(
  private val vennConfig: StoreConfig,
  private val onItemClick: (BrandState) -> Unit,
  private val onFavouriteIconClicked: (BrandState) -> Unit,
  private val onLetterSelected: (letter: String) -> Unit,
  private val onFeaturedBrandClicked: (brandId: String) -> Unit
) : ListAdapter<BrandListItem, BrandsViewHolder<*>>(DiffCallback()) {

  /**
   * The ordinal serves as the int view type, and onCreateViewHolder reads it back by index, so the
   * numbers stay consistent even if ViewType entries are reordered.
   */
  override fun getItemViewType(position: Int): Int = currentList[position].let {
    when (it) {
      is BrandListItem.Section -> ViewType.SECTION
      is BrandListItem.Item -> ViewType.ITEM
      is BrandListItem.FastScroller -> ViewType.FAST_SCROLLER
      is BrandListItem.FeaturedBrand -> ViewType.FEATURED_BRAND
      is BrandListItem.FavouriteBrands -> ViewType.FAVOURITE_BRANDS
      is BrandListItem.Header -> ViewType.HEADER
    }
  }.ordinal

  override fun onBindViewHolder(holder: BrandsViewHolder<*>, position: Int) {
    val item = currentList[position]
    when (item) {
      is BrandListItem.Section -> {
        (holder as LoadingViewHolder).bind(item)
        // The first section gets a top margin
        if (position == 0) {
          // The copy constructor keeps the existing width and height and only replaces the
          // margins, with the top margin taken from a dimension resource.
          holder.itemView.layoutParams = ViewGroup.MarginLayoutParams(holder.itemView.layoutParams).apply {
            setMargins(
              0,
              holder.itemView.resources.getDimensionPixelOffset(R.dimen.brands_list_top_margin),
              0,
              0
            )
          }
        }
      }
      is BrandListItem.Item -> (holder as ItemViewHolder).bind(item)
      is BrandListItem.FastScroller -> (holder as FastScrollerViewHolder).bind(item)
      is BrandListItem.FeaturedBrand -> (holder as FeaturedBrandViewHolder).bind(item)
      is BrandListItem.FavouriteBrands -> (holder as FavouriteBrandsViewHolder).bind(item)
      is BrandListItem.Header -> (holder as HeaderViewHolder).bind(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder<*> {
    // viewType only ever comes from getItemViewType, so it is always a valid ordinal index.
    return when (ViewType.values()[viewType]) {
      ViewType.SECTION -> LoadingViewHolder(parent)
      ViewType.ITEM -> ItemViewHolder(parent, onFavouriteIconClicked, onItemClick)
      ViewType.FAST_SCROLLER -> FastScrollerViewHolder(parent, onLetterSelected)
      ViewType.FEATURED_BRAND -> FeaturedBrandViewHolder(parent, onFeaturedBrandClicked)
      ViewType.FAVOURITE_BRANDS -> FavouriteBrandsViewHolder(
        parent,
        vennConfig,
        onItemClick,
        onFavouriteIconClicked
      )
      ViewType.HEADER -> HeaderViewHolder(parent)
    }
  }

  internal class DiffCallback : DiffUtil.ItemCallback<BrandListItem>() {
    /**
     * Identity is full equality, so any changed field makes DiffUtil treat the row as a removal
     * and an insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: BrandListItem, newItem: BrandListItem): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BrandListItem, newItem: BrandListItem): Boolean {
      // Compares only the runtime class of the two items.
      return oldItem::class.java == newItem::class.java
    }
  }
}
