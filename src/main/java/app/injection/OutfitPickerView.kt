package app.injection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.CaptureCallback
import coil.load
import com.lazyoaf.android.R
import com.dorravex.android.ui.module.widget.VCategoryRow
import com.dorravex.library.product.Product
import app.checkout.findNavController
import app.checkout.setAspectRatio
import app.checkout.setHeight
import app.images.ImagePreferenceContext
import app.imagemodule.ConfigSelectorFunction
import app.product.ProductsService
import app.config.StoreConfig
import app.startscreen.DensityUtils
import app.imagemodule.CategoryRowListener
import javax.inject.Inject
import kotlinx.coroutines.launch

class OutfitPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    InjectableFrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    // Injectables

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext
    init {
        inflate(context, R.layout.view_outfit_picker, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setupWithProduct(product: Product) {
        findViewById<TextView>(R.id.outfitTitleTextView).setText(product.name)
        findViewById<TextView>(R.id.outfitSubtitleTextView).setText(product.description)

        val outfitImageConstraintLayout = findViewById<ConstraintLayout>(R.id.outfitImageConstraintLayout)
        outfitImageConstraintLayout.setAspectRatio(R.id.outfitImageView, vennConfig.infoConfig.imageAspectRatio)
        val imageUrl = DensityUtils.filterImagesByPreference(product, imagePreferenceContext).getOrNull(0)?.url
        if (imageUrl != null) {
            findViewById<ImageView>(R.id.outfitImageView).load(imageUrl) {
                setParameter("width", "500")
            }
        }

        configureMoreLooksRecommendationRow(product)
        fetchProducts(product)
    }

    private fun configureMoreLooksRecommendationRow(product: Product) {
        // The row is configured only when a category id is set; otherwise it stays in its layout
        // state.
        vennConfig.infoConfig.moreOutfitsCategoryId?.let { categoryId ->
            val moreLooksRecommendationsRow = findViewById<VCategoryRow>(R.id.moreOutfitsCategoryRow)

            val productId = product.id
            val categoryRootLayout = moreLooksRecommendationsRow.findViewById<ConstraintLayout>(R.id.rootLayout)
            // Fixed 400dp height for the recommendations row, converted to pixels for the current
            // density.
            categoryRootLayout.setHeight(DensityUtils.dpToPxInt(400))
            // Header, title and subtitle are hidden so the row shows only its items.
            moreLooksRecommendationsRow.configureHeader(false, null)
            moreLooksRecommendationsRow.findViewById<TextView>(R.id.titleTextView).visibility = View.GONE
            moreLooksRecommendationsRow.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE

            val captureCallback = CaptureCallback(moreLooksRecommendationsRow, productId)
            // The subscription goes into the row's own composite disposable, so its lifetime
            // follows the row rather than this view.
            DensityUtils.applySchedulers(
                moreLooksRecommendationsRow.categoriesService.observeCategory(categoryId)
                    .flatMap(CategoryRowListener(moreLooksRecommendationsRow, 3))
            ).subscribe(captureCallback, ConfigSelectorFunction.CategoryRowErrorHandler)
                .let(moreLooksRecommendationsRow.compositeDisposable::add)
        }
    }

    private fun fetchProducts(product: Product) {
        // Each variation handle is fetched as a separate product, one card per returned product.
        val handles = product.variations.map { it.handle }
        findNavController().launch {
            // Any fetch failure becomes an empty list, which clears the container and shows no
            // cards.
            val products = try {
                productsService.fetchProductsByHandles(handles)
            } catch (e: Exception) {
                emptyList()
            }

             // Cleared after the fetch, not before, so old cards stay visible while loading and
             // repeated setups do not duplicate cards.
             findViewById<LinearLayout>(R.id.outfitPickerProductsContainerLayout).removeAllViews()
             for (variation in products) {
                val productCardView = ProductCardView(context)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                 // 26dp top and side margins around each card, converted to pixels.
                 layoutParams.topMargin = DensityUtils.dpToPxInt(26)
                 layoutParams.marginStart = DensityUtils.dpToPxInt(26)
                 layoutParams.marginEnd = DensityUtils.dpToPxInt(26)

                 // The card is attached before setup so its view model lookup can find a hosting
                 // fragment or activity through the hierarchy.
                 findViewById<LinearLayout>(R.id.outfitPickerProductsContainerLayout).addView(productCardView, layoutParams)
                 productCardView.setupWithProduct(variation)
            }

        }
    }
}
