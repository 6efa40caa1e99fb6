/*
 * Drives a product detail screen: it loads a product, picks which variation to preselect, tracks
 * the shopper's option choices and changes basket quantities. A load fetches the product off the
 * main thread, resolves a variation from an explicit id, a single-variation product or the basket,
 * builds a ProductState and publishes a Ready, NotFound or Loading value through uiState. Option
 * and variation changes rebuild the current Ready state with copy, and quantity changes call
 * basketRepository.updateItem before sending a ProductEvent on events. The selection and basket
 * methods cast uiState.value to Ready, so they assume a product has already loaded.
 */
package com.dorravex.presentation.modular.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks2.BookmarkRepository
import app.config.CoroutineScopeProvider
import app.product.ProductRepository
import app.product.options.ProductState
import app.product.options.ProductVariationOptionState
import app.product.options.ProductVariationState
import app.product.options.QuantityState
import app.productview.state.ProductEvent
import app.productview.state.ProductViewState
import app.productview.state.updateProductInBasket
import basket.BasketRepository
import com.dorravex.library.product.Product
import com.dorravex.library.product.ProductVariationConfig
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext
import plp.aggregation.ProductCellMapper
import app.productview.state.setVisibleProductByHandle as loadProductByHandle

class ModularProductViewViewModel(
    internal val productService: ProductRepository,
    internal val detailBuilder: ProductCellMapper,
    internal val bookmarkRepository: BookmarkRepository,
    internal val basketRepository: BasketRepository,
    internal val dispatcherProvider: CoroutineScopeProvider
) : ViewModel() {

    /**
     * Starts as Loading until a fetch replaces it with NotFound or Ready.
     */
    internal val uiState = MutableStateFlow<ProductViewState>(ProductViewState.Loading)

    /**
     * Created with default settings, so it keeps no replay and an event emitted while nothing
     * collects is not delivered later.
     */
    internal val mutableEvents = MutableSharedFlow<ProductEvent>()
    val events: SharedFlow<ProductEvent> = mutableEvents

    /**
     * Fetches on the provider's dispatcher and resumes in viewModelScope; awaitFirstOrNull turns
     * an Rx source that completes empty into null, which is shown as NotFound.
     */
    fun setVisibleProductById(productId: String, variationId: String? = null) {
        viewModelScope.launch {
            val product = withContext(dispatcherProvider.dispatcher) {
                productService.fetchProduct(productId).awaitFirstOrNull()
            }

            if (product == null) {
                uiState.emit(ProductViewState.NotFound)
            } else {

                // The resolved variation id feeds both the basket quantity state and the
                // preselection in emitProductState, so both describe the same variation.
                val variation = resolveProductVariation(product, variationId)
                val productState = detailBuilder.createCell(
                    product, bookmarkRepository.isBookmarked(product.id), buildSelectedOption(product, variation?.variationId)
                )
                emitProductState(productState, variation?.variationId)
            }
        }
    }

    /**
     * Like [setVisibleProductById], for a product known by its handle.
     */
    fun setVisibleProductByHandle(handle: String, variantId: String? = null) {
        viewModelScope.launch { loadProductByHandle(handle, variantId) }
    }

    /**
     * Adds one of the selected variation to the basket; the outcome comes as a
     * [ProductEvent.BasketUpdated] event.
     */
    fun addToBag() {
        viewModelScope.launch { updateProductInBasket(variantId = null, quantity = null) }
    }

    fun updateSelectedVariation(variation: ProductVariationState) {
        // The state is read before launching, so the emitted copy is based on the state at call
        // time.
        val currentState = uiState.value as ProductViewState.Ready

        viewModelScope.launch {
            uiState.emit(
                currentState.copy(
                    selectedOptions = variation.options,
                    variationsForSelectedOptions = listOf(variation),
                    selectedVariation = variation
                )
            )
        }
    }

    fun updateSelectedVariationOption(selectedOption: ProductVariationOptionState) {
        val currentState = uiState.value as ProductViewState.Ready

        // toggle the option off if already selected, otherwise replace any selected option with the same name
        val newSelectedOptions = if(currentState.selectedOptions.contains(selectedOption)) {
            currentState.selectedOptions.filter { it != selectedOption }
        } else {

            // Example: with Color=Red and Size=M selected, choosing Size=L gives Color=Red and
            // Size=L, while choosing Color=Red again removes it and leaves Size=M.
            val filtered = currentState.selectedOptions.filter { it.name != selectedOption.name }
            val newList = filtered.toMutableList()
            newList.add(selectedOption)
            newList
        }

        // A selected variation is set only when exactly one variation matches; none or several
        // leave it null.
        val possibleVariations = filterMatchingVariations(newSelectedOptions)

        viewModelScope.launch {
            uiState.emit(
                currentState.copy(
                    selectedOptions = newSelectedOptions,
                    variationsForSelectedOptions = possibleVariations,
                    selectedVariation = possibleVariations.singleOrNull()
                )
            )
        }
    }

    fun updateProductInBasket(id: String, quantity: Int? = null) {
        viewModelScope.launch {

            // retrieve the last state
            val currentState = uiState.value as ProductViewState.Ready
            // A null quantity returns without touching the basket or sending an event.
            val requestedQuantity = quantity ?: return@launch

            when(val selectedOption = currentState.product.basketQuantity) {
                is QuantityState.Known -> {

                    // Both branches below pass requestedQuantity to updateItem. Example: a known 3
                    // and a request of 5 give a delta of 2 and 3 + 2 = 5, and a request of 1 gives
                    // a delta of -2 and 3 - 2 = 1.
                    val delta = (requestedQuantity - selectedOption.quantity)
                    // An unchanged quantity also sends no ProductUpdated event.
                    if(delta == 0) return@launch // nothing to do yet

                    if(delta.sign > 0) {

                        basketRepository.updateItem(currentState.product.id, selectedOption.variationId, selectedOption.quantity + delta)
                    } else {

                        basketRepository.updateItem(currentState.product.id, selectedOption.variationId, selectedOption.quantity - abs(delta))
                    }

                }
                QuantityState.Unknown -> {

                    // With no known basket line, the quantity is written against the currently
                    // selected variation.
                    basketRepository.updateItem(currentState.product.id, currentState.selectedVariation?.id ?: "", requestedQuantity)
                }
            }

            // Sent only after updateItem returns, carrying the requested quantity rather than a
            // value read back from the basket.
            mutableEvents.emit(ProductEvent.ProductUpdated(requestedQuantity))
        }
    }

    /**
     * A variation matches when, for every given option, its option of the same name has the same
     * value. An empty list matches every variation because all is true for no elements.
     */
    internal fun filterMatchingVariations(options: List<ProductVariationOptionState>): List<ProductVariationState> {

        val state = uiState.value as ProductViewState.Ready

        return state.product.variations.filter { variation ->
            options.all { option ->
                variation.options.firstOrNull { it.name == option.name }?.value == option.value
            }
        }
    }



    companion object {

        internal suspend fun ModularProductViewViewModel.emitProductState(
            productState: ProductState,
            selectedVariationId: String?
        ) {
            val variations = productState.variations
            // An explicit id is looked up among the state's variations and gives null if absent.
            // Without an id, a product with exactly one variation has it selected automatically.
            val selectedVariation = if (selectedVariationId != null) {
                variations.firstOrNull { it.id == selectedVariationId }
            } else if (variations.size == 1) {
                variations.first()
            } else {
                null
            }

            uiState.emit(
                ProductViewState.Ready(
                    productState,
                    selectedVariation?.options.orEmpty(),
                    variations,
                    selectedVariation
                )
            )
        }

        /**
         * An override id wins even when no variation has it, giving null with no fallback.
         * Otherwise a product with one variation uses it, and only then is the basket consulted.
         */
        internal fun ModularProductViewViewModel.resolveProductVariation(product: Product, overrideId: String?): ProductVariationConfig? {
            // a basket entry only decides the variation when the basket holds a single variation of this product
            val basketItems = basketRepository
                .getBasket()
                .filter { it.productId == product.id }
            // Basket lines count only when they all share one variation id. Two lines of the same
            // variation give the first line, while an empty list has zero distinct ids and gives
            // null.
            val basketItem = if (basketItems.size == 1 || basketItems.distinctBy { it.variationId }.size == 1) {
                basketItems.firstOrNull()
            } else {
                null
            }

            if (overrideId != null) {
                return product.variations.firstOrNull { it.variationId == overrideId }
            }

            return if (product.variations.size == 1) {
                product.variations.first()
            } else if (basketItem != null) {
                product.variations.firstOrNull { it.variationId == basketItem.variationId }
            } else {
                null
            }
        }

        /**
         * Sums the quantities of every basket line for this product and variation, so lines of 2
         * and 1 give 3 and no lines give Known with 0. The name is empty when the id matches none
         * of the product's variations.
         */
        internal fun ModularProductViewViewModel.buildSelectedOption(
            product: Product,
            id: String?
        ): QuantityState {

            return if(id != null) {

                val quantity = basketRepository
                    .getBasket()
                    .map { if(it.productId == product.id && it.variationId == id) it.quantity else 0 }
                    .sum()

                val variationName = product.variations.firstOrNull { it.variationId == id }

                QuantityState.Known(quantity, id, variationName?.variationName.orEmpty())
            } else {

                QuantityState.Unknown
            }
        }
    }
}
