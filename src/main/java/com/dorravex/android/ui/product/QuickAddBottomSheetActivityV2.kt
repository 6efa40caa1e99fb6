/*
 * Shows a quick-add sheet for one product and adds the chosen variation to the basket. The product
 * id comes from the intent extras and is passed to the view model, whose uiState is collected in
 * lifecycleScope. Each Ready state triggers a repository fetch of the product, which fills the
 * title, the first variation's price, the images and module views picked from the store config. A
 * Ready state that carries a selected variation calls addToBag. The view model's BasketUpdated
 * event then goes to the result handler and closes the activity.
 */
package com.dorravex.android.ui.product

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.AddToBasketResultHandler
import com.lazyoaf.android.R
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.startscreen.DensityUtils
import app.injection.ActionClickListener
import app.injection.ProductImageAdapter
import app.injection.QuickAddBottomSheetV2HiltActivity
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.awaitFirstOrNull
import timber.log.Timber
import app.module.views.ModuleViewFactory
import app.images.ImagePreferenceContext
import app.productview.state.ProductEvent
import app.productview.state.ProductViewState
import app.product.ProductRepository

class QuickAddBottomSheetActivityV2 : QuickAddBottomSheetV2HiltActivity() {

    companion object

    @Inject
    lateinit var productService: ProductRepository

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var moduleFactory: ModuleViewFactory

    @Inject
    lateinit var addToBasketViewUtil: AddToBasketResultHandler

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var currencySelectedService: StoreCurrencyProvider

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    /**
     * Evaluated first by the log line in onCreate, so a missing or non-String extra throws
     * IllegalArgumentException at the very start of onCreate.
     */
    private val productId by lazy {
        intent?.extras?.get("PRODUCT_ID_EXTRA") as? String
            ?: throw IllegalArgumentException("PRODUCT_ID_EXTRA")
    }

    val viewModel: ModularProductViewViewModel by viewModels()

    private val imageAdapter = ProductImageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Showing quick add bottom sheet v2 $productId")

        setScreenName("variation_tray")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quick_add_bottom_sheet_v2)

        findViewById<CoordinatorLayout>(R.id.rootLayout).setOnClickListener(ActionClickListener(this))

        imageAdapter.vennConfig = vennConfig
        findViewById<RecyclerView>(R.id.productImageRecyclerView).adapter = imageAdapter
        // A horizontal, non-reversed layout, so the product images scroll sideways.
        findViewById<RecyclerView>(R.id.productImageRecyclerView)
            .layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        viewModel.setVisibleProductById(productId, null)

        viewModel.uiState
            .filterIsInstance<ProductViewState.Ready>()
            .onEach {
                // The fetch runs again on every Ready emission. It waits for the first value of
                // the Rx stream, or null if the stream completes empty. A null product skips both
                // rendering and adding to the bag.
                val product = productService.fetchProduct(productId).awaitFirstOrNull()
                if (product != null) {
                    // Render product only once; the module views are added on the first pass
                    if (findViewById<LinearLayout>(R.id.listContainer).childCount == 0) {
                        // Set views
                        findViewById<TextView>(R.id.productTitleTextView).text = product.name ?: ""
                        // This throws if the product has no variations. Only the first variation's
                        // price is shown, whichever variation is later selected.
                        val productVariation = product.variations[0]
                        val fetchedPrice =
                            productVariation.getCurrentPrice(currencySelectedService)
                        // The let only wraps the fetched price in the BigDecimal constructor. A
                        // value that constructor cannot parse throws here.
                        val fetchedSingleItemPrice = fetchedPrice.let { BigDecimal(it) }
                        val displayPrice = localFormat.formatPrice(fetchedSingleItemPrice)
                        findViewById<TextView>(R.id.priceTextView).text = displayPrice
                        // Only the URLs of the images kept by the preference filter reach the
                        // adapter. notifyDataSetChanged then rebinds the whole list.
                        val images = DensityUtils.filterImagesByPreference(product, imagePreferenceContext).map { it.url }
                        imageAdapter.imageUrls = images
                        imageAdapter.notifyDataSetChanged()

                        val moduleTypes = listOf(
                            "VColourPicker",
                            "VSingleVariationSelector"
                        )
                        // Matching modules keep their config order, and other types are dropped.
                        // If no module matches, the container stays empty, so the childCount guard
                        // lets the whole render repeat on each later Ready state.
                        val moduleList =
                            vennConfig.modules.filter { module -> module.type in moduleTypes }
                        moduleList.forEach { module ->
                            // Create a view for each selected module
                            val moduleView = moduleFactory.createModuleView(
                                module,
                                this
                            )
                            findViewById<LinearLayout>(R.id.listContainer).addView(moduleView)
                        }
                    }

                    // Each Ready state that arrives with a variation chosen adds it to the basket;
                    // the BasketUpdated event below then closes the sheet.
                    if (it.selectedVariation != null) {
                        // This runs on every Ready state that has a selection, not only the first
                        // one, as long as the product fetch succeeded.
                        viewModel.addToBag()
                    }
                }
            }
            .launchIn(lifecycleScope)


        viewModel.events
            .onEach { event ->
                when (event) {
                    is ProductEvent.BasketUpdated -> {
                        // The result is handed to the handler before finish() closes the sheet.
                        // The when branch ignores every other event.
                        addToBasketViewUtil.handleAddToBasketResult(event.result)
                        finish()
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

}
