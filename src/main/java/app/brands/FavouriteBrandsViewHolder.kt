package app.brands

import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.brands.favourites.FavouriteBrandsSection
import app.brands.menu.BrandState
import app.config.StoreConfig
import app.lazylist.VennThemeProvider

class FavouriteBrandsViewHolder(
  parent: ViewGroup,
  vennConfig: StoreConfig,
  onItemClick: (BrandState) -> Unit,
  onFavouriteIconClicked: (BrandState) -> Unit
) : BrandsViewHolder<BrandListItem.FavouriteBrandsItem>(
  ComposeView(parent.context)
) {
  /**
   * The composition reads the bound item from this LiveData, so a rebind updates the Compose
   * content without calling setContent again.
   */
  private val listData = MutableLiveData<BrandListItem.FavouriteBrandsItem>()

  init {
    (itemView as ComposeView).setContent {
      val state = listData.observeAsState()
      VennThemeProvider(config = vennConfig) {
        FavouriteBrandsSection(
          brandClick = onItemClick,
          favouriteBrandClick = onFavouriteIconClicked,
          brands = state.value?.brands ?: emptyList()
        )
      }
    }
  }

  override fun bind(data: BrandListItem.FavouriteBrandsItem) {
    listData.value = data
  }
}
