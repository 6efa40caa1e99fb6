/*
 * Models the product page as Loading, NotFound or Ready, with Ready bundling the page type, the
 * filtered modules, and the outfit picker and sticky call-to-action states.
 */
package app.pdp.setup

import app.product.options.ProductVariationState
import com.dorravex.library.product.Product
import com.dorravex.library.theme.LabelTheme
import com.dorravex.model.config.ModuleConfig

sealed class ProductState {

    /**
     * Returns the product only for Ready and null for Loading and NotFound, so callers can read it
     * without checking the state first.
     */
    open val product: app.product.options.ProductState?
        get() = (this as? Ready)?.product

    object Loading : ProductState()

    object NotFound : ProductState()

    data class Ready(
        override val product: app.product.options.ProductState,
        val selectedVariant: ProductVariationState?,
        val pageType: PageType,
        val modules: List<ModuleState>,
        val outfitPickerState: OutfitPickerState,
        val stickyCTAState: StickyCtaState,
    ) : ProductState()

    /**
     * Module configs list page types by these label strings, so changing a label changes which
     * modules match.
     */
    enum class PageType(val label: String) {
        PublicAuction("publicAuction"),
        PrivateAuction("privateAuction"),
        Preview("preview"),
        MadeToOrder("madeToOrder"),
        GripTapeOffer("gripTapeOffer"),
        Open("open"),
        Closed("closed"),
        Upcoming("upcoming"),
        Product("product")
    }

    data class ModuleState(
        val type: String,
        val config: ModuleConfig,
    )

    sealed class OutfitPickerState {
        object Hidden : OutfitPickerState()

        data class Show(
            val product: Product,
        ) : OutfitPickerState()
    }

    sealed class StickyCtaState {
        object Hidden : StickyCtaState()

        /**
         * Either theme may be null; the mapper can produce Show with both null.
         */
        data class Show(
            val buyNowTheme: LabelTheme?,
            val addToBagTheme: LabelTheme?,
        ) : StickyCtaState()
    }
}
