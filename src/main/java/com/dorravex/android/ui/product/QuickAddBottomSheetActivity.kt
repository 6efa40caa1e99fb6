/*
 * Shows a quick-add sheet that lets the user pick a product variation and then adds it to the
 * basket. onCreate points ModularProductViewViewModel at the product id from the intent and
 * collects its uiState. On each Ready state it fills listContainer from the configured modules,
 * but only the first time. Once a selected variation appears, it fetches the product, adds one
 * unit to the basket, hands the result to AddToBasketResultHandler and finishes.
 */
package com.dorravex.android.ui.product

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import basket.BasketRepository
import app.homepage.ClickHandler
import com.lazyoaf.android.R
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import app.config.StoreConfig
import app.injection.QuickAddBottomSheetHiltActivity
import app.ui.util.AddToBasketResultHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull
import timber.log.Timber
import app.module.ModuleFactory
import app.product.ProductService
import app.productview.state.ProductViewState

class QuickAddBottomSheetActivity : QuickAddBottomSheetHiltActivity() {

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var moduleFactory: ModuleFactory

    @Inject
    lateinit var addToBasketViewUtil: AddToBasketResultHandler

    /**
     * Throws IllegalArgumentException on first access when the intent has no String product id.
     * The Timber call in onCreate reads it first.
     */
    private val productId: String by lazy {
        intent?.extras?.get(PRODUCT_ID_EXTRA) as? String ?: throw IllegalArgumentException(PRODUCT_ID_EXTRA)
    }

    private val viewModel by viewModels<ModularProductViewViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Showing product bottom sheet $productId")
        setScreenName("variation_tray")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quick_add_bottom_sheet)

        findViewById<CoordinatorLayout>(R.id.rootLayout).setOnClickListener(
            ClickHandler(this)
        )

        // This call makes the view model start producing the uiState collected below.
        viewModel.setVisibleProductById(productId, null)

        viewModel.uiState.apply {
            lifecycleScope.launch {
                // Only Ready states reach this block; the collector skips every other
                // ProductViewState.
                filterIsInstance<ProductViewState.Ready>().collect { state ->
                    // Build the colour and variation pickers only once
                    if (findViewById<LinearLayout>(R.id.listContainer).childCount == 0) {
                        // Only modules whose type is "VColourPicker" or "VSingleVariationSelector"
                        // are shown, in the order the config lists them. If none match, the
                        // container stays empty, so the check repeats on the next Ready state.
                        vennConfig.modules.filter {
                            it.type == "VColourPicker" ||
                                it.type == "VSingleVariationSelector"
                        }.forEach { module ->
                            findViewById<LinearLayout>(R.id.listContainer).addView(
                                moduleFactory.createModuleView(module, this@QuickAddBottomSheetActivity)
                            )
                        }
                    }
                    // Once a variation is selected, add it to the basket and close
                    state.selectedVariation?.let {
                        // The product is fetched again and only the first emission is used. If the
                        // fetch completes without one, nothing is added and the sheet stays open.
                        productService.fetchProduct(productId).awaitFirstOrNull()?.let { product ->
                            val addToBasketResult = basketRepository.addItem(product, it.id, 1)
                            addToBasketViewUtil.handleAddToBasketResult(addToBasketResult)
                            // The sheet closes after every handled add, whatever result the add
                            // returned.
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
    }
}
