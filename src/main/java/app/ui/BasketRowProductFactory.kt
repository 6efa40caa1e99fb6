/*
 * Builds the ProductListAdapter for a basket row from a card provider and an interaction listener,
 * with vertical orientation and cells sized to the basket row's fixed height.
 */
package app.ui

import android.view.ViewGroup
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.productlist.ProductListAdapter
import com.dorravex.android.ui.common.widget.BasketRowView

class BasketRowProductFactory(
  private val basketRowView: BasketRowView,
) : (ProductCellFactory, ProductInteractionListener) -> ProductListAdapter {

  override fun invoke(cardProvider: ProductCellFactory, listener: ProductInteractionListener): ProductListAdapter {
    return ProductListAdapter(
      productCardProvider = cardProvider,
      orientation = Orientation.VERTICAL,
      interactionListener = listener,
      style = basketRowView.vennConfig.infoConfig.cellThemes["productGridCell"]
        .let { themeName ->
          ThemeName.values().firstOrNull { it.key == themeName }
        }
        ?: ThemeName.Hypatia,
      layoutParams = ViewGroup.LayoutParams(BasketRowView.rowHeight, ViewGroup.LayoutParams.MATCH_PARENT),
      options = ProductCardSupportedOptions(
        canAddToWishlist = false,
        canAddToBasket = false,
        shouldDisplayTags = false,
        canUpdateQuantity = true
      )
    )
  }

}
