/*
 * Shows one basket line item. It inflates its layout into itself, then sets the image's aspect
 * ratio and may hide the quantity picker, as the store config says. Most dependencies are injected
 * fields. The caller must set router and basketItem because they are not injected.
 */
package com.dorravex.ui.basket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.basket.BasketItemViewBase
import basket.BasketItem2
import basket.BasketRepository
import app.checkout.setAspectRatio
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.bookmarks2.BookmarkRepository
import app.images.ImagePreferenceContext
import app.ui.util.BasketDialogListener
import app.ui.util.TypefaceProvider
import app.ui.util.VennColors
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * Passes 0 for both the default style attribute and the default style resource.
 */
class BasketItemView(context: Context, attrs: AttributeSet?) : BasketItemViewBase(context, attrs, 0, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var typefaces: TypefaceProvider

    /**
     * Not injected; it must be assigned before it is first read, or it throws.
     */
    lateinit var router: BasketDialogListener

    lateinit var basketItem: BasketItem2

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    @Inject
    lateinit var priceColorUtils: VennColors

    @Inject
    lateinit var currencySelectedService: StoreCurrencyProvider

    /**
     * init reads this field, so it must be set before this class's init block runs; only the
     * BasketItemViewBase constructor runs before it.
     */
    @Inject
    lateinit var vennConfig: StoreConfig

    init {
        // Inflating with this as the root attaches the layout's views to this view, which the
        // findViewById calls below rely on.
        View.inflate(context, R.layout.view_basket_item, this)
        findViewById<ConstraintLayout>(R.id.clickableLayout).setAspectRatio(
            findViewById<ImageView>(R.id.imageView).id,
            vennConfig.infoConfig.aspectRatio
        )

        if (vennConfig.infoConfig.hideQuantityPicker) {
            // GONE also removes the picker from the layout, so it takes up no space.
            val quantityView = findViewById<QuantityPickerView>(R.id.quantityView)
            quantityView.visibility = View.GONE
        }
    }
}
