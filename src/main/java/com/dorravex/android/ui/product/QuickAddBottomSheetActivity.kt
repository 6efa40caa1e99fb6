package com.dorravex.android.ui.product

import addtobasket.AddToBasketViewUtil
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
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import timber.log.Timber
import modules.ModuleFactory
import products.ProductService
import app.productview.state.ProductViewState
import requests.awaitProduct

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
    lateinit var addToBasketViewUtil: AddToBasketViewUtil

    private val productId: String by lazy {
        intent?.extras?.get(PRODUCT_ID_EXTRA) as? String ?: throw IllegalArgumentException(PRODUCT_ID_EXTRA)
    }

    private val viewModel by viewModels<ModularProductViewViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Showing product bottom sheet $productId")
        screenName = "variation_tray"
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quick_add_bottom_sheet)

        findViewById<CoordinatorLayout>(R.id.rootLayout).setOnClickListener(
            ClickHandler(this)
        )

        viewModel.setVisibleProductById(productId, null)

        viewModel.uiState.apply {
            lifecycleScope.launch {
                filterIsInstance<ProductViewState.Ready>().collect { state ->
                    // Build the colour and variation pickers only once
                    if (findViewById<LinearLayout>(R.id.listContainer).childCount == 0) {
                        vennConfig.modules.filter {
                            it.moduleType == "VColourPicker" ||
                                it.moduleType == "VSingleVariationSelector"
                        }.forEach { module ->
                            findViewById<LinearLayout>(R.id.listContainer).addView(
                                moduleFactory.createView(module, this@QuickAddBottomSheetActivity)
                            )
                        }
                    }
                    // Once a variation is selected, add it to the basket and close
                    state.selectedVariation?.let {
                        productService.fetchProduct(productId).awaitProduct()?.let { product ->
                            val addToBasketResult = basketRepository.addProductToBasket(product, it.id)
                            addToBasketViewUtil.handleAddToBasketResult(addToBasketResult)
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
