/*
 * Renders favourite brands inside a ComposeView row. The content is set once in init and observes
 * listData; bind only pushes the new item into that LiveData, and recomposition redraws the
 * section. The StoreConfig is exposed to the composables through LocalVennConfig.
 */
package app.brands

import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.brands.favourites.FavouriteBrandsSection2
import app.brands.menu.BrandState
import app.config.StoreConfig
import app.lazylist.LocalVennConfig

class FavouriteBrandsViewHolder(
  parent: ViewGroup,
  vennConfig: StoreConfig,
  onItemClick: (BrandState) -> Unit,
  onFavouriteIconClicked: (BrandState) -> Unit
) : BrandsViewHolder<BrandListItem.FavouriteBrands>(
  ComposeView(parent.context)
) {
  private val listData = MutableLiveData<BrandListItem.FavouriteBrands>()

  init {
    (itemView as ComposeView).setContent {
      // The state is null until the first bind, which renders as an empty brand list.
      val state = listData.observeAsState()
      CompositionLocalProvider(LocalVennConfig provides vennConfig) {
        FavouriteBrandsSection2.render(
          onItemClick = onItemClick,
          onFavouriteIconClicked = onFavouriteIconClicked,
          brands = state.value?.brands ?: emptyList()
        )
      }
    }
  }

  override fun bind(data: BrandListItem.FavouriteBrands) {
    // LiveData.setValue has to be called on the main thread, which is where RecyclerView binds
    // holders.
    listData.value = data
  }
}
