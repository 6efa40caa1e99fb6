/*
 * Shows a horizontal carousel of recommended products under a product page, styled and sourced
 * from a module configuration. setup styles the title and list and attaches the adapters. It then
 * waits for the first ready product from the view model and fetches that product again by id. The
 * recommendationType attribute picks one of four loaders. Each loader passes its products to
 * productAdapterWrapper and hides the carousel when the list is empty, so the adapters must be
 * attached in setup before any loader runs.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.appbar.toAlignmentCode
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.base.Dimension
import app.bookmarks.BookmarkUtils
import app.checkout.findNavController
import app.checkout.setHeight
import app.databinding.ViewVProductRecommendationsBinding
import app.dispatch2.ProductRecommendationsService
import app.homepage.FontTypefaceProvider
import app.injection.RecentlyViewedService
import app.product.ProductQuery
import app.product.ProductsService
import app.product.list.ProductAdapterWrapper
import app.product.options.ProductCellOptions
import app.productlist.SpacingItemDecoration
import app.productview.state.ProductViewState
import app.startscreen.DensityUtils
import app.ui.IntParser
import app.ui.ProductCellAdapter
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import app.venn.VennApiClient
import com.dorravex.library.product.Product
import com.dorravex.model.Category
import com.dorravex.model.config.AttributesConfig
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Dependencies are injected into the lateinit fields, so they must be set before setup is called.
 */
public class VProductRecommendations @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ComponentFrameLayout(context, null, defStyleAttr, defStyleRes, 14), ScreenModule {

    @Inject
    internal lateinit var productRecommendationsService: ProductRecommendationsService

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var typefaces: FontTypefaceProvider

    @Inject
    lateinit var dispatcherProvider: CoroutineScopeProvider

    @Inject
    lateinit var vennEndpoint: VennApiClient

    @Inject
    lateinit var productAdapterWrapper: ProductAdapterWrapper

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var recentlyViewedService: RecentlyViewedService

    // Uses the hosting fragment's view model, falling back to the activity when the view has no fragment.
    private val viewModel: ModularProductViewViewModel by try {
        // findFragment throws IllegalStateException when the view is not inside a fragment. The
        // catch then uses the activity's view model, unwrapping a Hilt fragment context wrapper to
        // reach the activity.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        when (context) {
            is ViewComponentManager.FragmentContextWrapper ->
                ((context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
                    .viewModels<ModularProductViewViewModel>()

            is AppCompatActivity -> (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()

            else -> throw IllegalStateException("Unknown context")
        }
    }

    /**
     * Because attachToRoot is true, the layout is added as a child of this view while the object
     * is being built.
     */
    private val binding = ViewVProductRecommendationsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Gets related ids from the recommendations service, passing the product id and 10, and loads
     * those products. It drops the current product and any product with no in-stock variation. For
     * example, if 10 products come back, one is the current product and two are out of stock, then
     * 7 are shown.
     */
    private suspend fun loadNostoRelatedProducts(product: Product) {
        // The cell scope changes only when variation names are shown. Otherwise the adapter keeps
        // the options it already has.
        if (vennConfig.infoConfig.isShowVariationsName) {
            productAdapterWrapper.getProductAdapter().productCellConfig =
                ProductCellOptions(scope = "influenced_by_nosto")
        }

        // Only the fetches run on the injected dispatcher. The filtering and view updates run back
        // in the caller's context.
        val products = withContext(dispatcherProvider.dispatcher) {
            productsService.fetchProductsByIds(productRecommendationsService.fetchRelatedProducts(product.id, 10))
        }.filter {
            it.id != product.id
        }.filter { product ->
            product.findInStockVariation() != null
        }

        binding.carouselLayout.isVisible = products.isNotEmpty()
        this.productAdapterWrapper.addProducts(products)
    }

    /**
     * Same as the related-products loader, but the ids come from fetchAndCache(10) and do not
     * depend on the product. The current product is still removed from the results.
     */
    private suspend fun loadFallbackRelatedProducts(product: Product) {
        val products = withContext(dispatcherProvider.dispatcher) {
            productsService.fetchProductsByIds(productRecommendationsService.fetchAndCache(10))
        }.filter {
            it.id != product.id
        }.filter { product ->
            product.findInStockVariation() != null
        }

        binding.carouselLayout.isVisible = products.isNotEmpty()
        this.productAdapterWrapper.addProducts(products)
    }

    /**
     * Not a suspend function. It starts collecting a flow of category products, so the carousel is
     * refilled each time the query emits.
     */
    private fun setupWithRelatedCategory(product: Product) {
        if (vennConfig.infoConfig.isShowVariationsName) {
            productAdapterWrapper.getProductAdapter().productCellConfig =
                ProductCellOptions(scope = "related_category")
        }
        // A product with no related category returns early and leaves the carousel visibility
        // unchanged.
        val category = product.relatedCategory ?: return
        val query = ProductQuery.Category(
            category = Category(
                category,
            )
        )
        val products = productsService.observeProducts(query)

        products
            .catch { }
            .flowOn(dispatcherProvider.dispatcher)
            .onEach { products ->
                binding.carouselLayout.isVisible = products.isNotEmpty()
                productAdapterWrapper.addProducts(products)
            }
            .launchIn(findNavController())
    }

    /**
     * Picks the first product tag that contains any non-blank configured tag. For example, tags
     * ["new", "summer-sale"] with productTags ["sale"] select "summer-sale".
     */
    private suspend fun loadProductTagProducts(
        moduleAttributes: AttributesConfig,
        product: Product
    ) {
        val tag = product
            .getTagList()
            .firstOrNull { tag ->
                moduleAttributes.productTags.any { it.isNotBlank() && tag.contains(it) }
            } ?: run {
            // When no tag matches, the method logs and returns without loading products or
            // changing visibility.
            Timber.tag(VProductRecommendations::class.java.simpleName)
                .d("Cannot find product tag for context $product")
            return
        }

        val products = withContext(dispatcherProvider.dispatcher) {
            fetchTaggedProducts(tag)
        }
        binding.carouselLayout.isVisible = products.isNotEmpty()
        this.productAdapterWrapper.addProducts(products)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // The module's height is in dp. For example, 200 sets the list height to
        // DensityUtils.dpToPxInt(200).
        moduleConfig.height?.let {
            binding.recyclerView.setHeight(DensityUtils.dpToPxInt(it))
        }

        val moduleAttributes = moduleConfig.attributes

        // A missing productCellCompact counts as false.
        val productCellCompact = moduleAttributes.productCellCompact ?: false

        val productListThemeProductCell = moduleAttributes.productCell
        // The adapters must be attached before currentAdapter is read on the next line, or the
        // RecyclerView would get no adapter.
        productAdapterWrapper.attachAdapters(
            ProductCellAdapter(
                Dimension.height,
                8,
                8,
                ProductCellOptions(scope = "influenced_by_nosto")
            ),
            ProductCardFactory(productListThemeProductCell, this, productCellCompact)
        )
        binding.recyclerView.adapter = productAdapterWrapper.currentAdapter()

        if (vennConfig.infoConfig.isShowVariationsName) {
            // The predicate always returns true, so every item gets spacing. The decoration is
            // added only when variation names are shown.
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    ProductAdapterWrapper.ITEM_SPACING
                ) { _, _, _ -> true },
            )
        }

        BookmarkUtils.applyListPadding(binding.recyclerView, vennConfig, null, null, null)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        moduleAttributes.title?.apply {
            binding.titleTextView.text = this
        }
        // Each styling attribute is applied only when it is present, so a missing value keeps the
        // layout's default.
        moduleAttributes.titleAllCaps?.apply { binding.titleTextView.isAllCaps = this }
        moduleAttributes.titleFont?.apply {
            // An unknown font name returns from apply and keeps the current typeface.
            val typeface = typefaces.getTypefaceByName(this) ?: return@apply
            binding.titleTextView.typeface = typeface
        }
        // The TextView textSize setter treats the value as sp, so 18 becomes 18sp.
        moduleAttributes.titleFontSize?.apply { binding.titleTextView.textSize = this.toFloat() }
        moduleAttributes.titleColor?.hex?.apply {
            binding.titleTextView.setTextColor(IntParser.parseInt(this))
        }

        moduleAttributes.titleAlignment?.toAlignmentCode()?.let { binding.titleTextView.textAlignment = it }
        moduleAttributes.backgroundColor?.hex?.let { setBackgroundColor(it.parseColorOrBlack()) }

        // With no recommendationType, setup stops here. The title is styled but no products are
        // loaded.
        val layoutName = moduleAttributes.recommendationType ?: return

        findNavController().launch {
            // Waits for the first Ready state. If the flow ends without one, firstOrNull returns
            // null and nothing is loaded.
            val state = viewModel.uiState.filterIsInstance<ProductViewState.Ready>().firstOrNull()
                ?: return@launch
            val product = withContext(dispatcherProvider.dispatcher) {
                // Any exception from the fetch is logged and treated as "no product", which ends
                // the coroutine.
                try {
                    productsService
                        .fetchProductsByIds(listOf(state.product.id))
                        .firstOrNull()
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            } ?: return@launch

            // Any name other than these three, including misspelled ones, uses the fallback
            // loader.
            when (layoutName) {
                "relatedCategory" -> {
                    setupWithRelatedCategory(product)
                }

                "productTag" -> {
                    loadProductTagProducts(moduleAttributes, product)
                }

                "nostoRelatedProducts" -> {
                    loadNostoRelatedProducts(product)
                }

                else -> {
                    loadFallbackRelatedProducts(product)
                }
            }
        }
    }

    internal companion object {

        /**
         * 180 dp converted to pixels, computed once when the companion object is initialised.
         */
        internal val DEFAULT_HEIGHT = DensityUtils.dpToPxInt(180)
    }
}
