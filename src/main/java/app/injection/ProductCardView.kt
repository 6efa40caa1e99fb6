/*
 * Shows one product as a card with its image, title, price and variation selector modules, plus
 * click handling. The image and title get a ProductViewClickListener with codes 0 and 1 at
 * construction, and the add-to-bag button gets code 2 during setup. A ModularProductViewViewModel
 * is taken from the hosting fragment or activity, so cards share it with other views in that
 * scope. setupWithProduct stores the product and loads the image, then calls
 * setupVariationSelector, which tells the view model which product is visible and rebuilds the
 * selectors.
 */
package app.injection

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import coil.load
import com.lazyoaf.android.R
import com.dorravex.library.product.Product
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.ui.views.VennButton
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.checkout.setAspectRatio
import app.images.ImagePreferenceContext
import app.module.views.ModuleViewFactory
import app.ui.util.BasketDialogListener
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.config.StoreLinkGateway
import app.startscreen.DensityUtils
import app.imagemodule.VariationSelectorView
import javax.inject.Inject

class ProductCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    InjectableFrameLayout(context, attrs, defStyleAttr, defStyleRes, 0) {
    // Injectables

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var currencySelectedService: StoreCurrencyProvider

    @Inject
    lateinit var router: BasketDialogListener

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    @Inject
    lateinit var moduleFactory: ModuleViewFactory

    // VM

    // Taken from the hosting fragment, or from the activity when the view has no fragment
    private val viewModel: ModularProductViewViewModel by try {
        // findFragment throws IllegalStateException when no fragment owns this view; the catch
        // then falls back to an activity-scoped view model.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // With a Hilt FragmentContextWrapper, the activity is its baseContext. With any other
        // non-AppCompatActivity context, construction fails with "Unknown context".
        when (val viewContext = this.context) {
            is ViewComponentManager.FragmentContextWrapper ->
                (viewContext.baseContext as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            is AppCompatActivity -> viewContext.viewModels<ModularProductViewViewModel>()
            else -> throw IllegalStateException("Unknown context")
        }
    }

    // State
    var product: Product? = null

    init {
        inflate(context, R.layout.view_outfit_picker_card, this)

        // Each listener receives this card, so a click handler can reach the card's current
        // product.
        findViewById<ImageView>(R.id.productImageView).setOnClickListener(ProductViewClickListener(this, 0))
        findViewById<TextView>(R.id.productCardTitleTextView).setOnClickListener(ProductViewClickListener(this, 1))
    }

    private fun setupVariationSelector(product: Product) {
        // The view model is told which product is visible before its selectors are created.
        viewModel.setVisibleProductById(product.id)

        val variationSelectorContainerLayout = findViewById<FrameLayout>(R.id.productVariationSelectorContainerLayout)
        // Old selectors are removed, so repeated setup does not stack them.
        variationSelectorContainerLayout.removeAllViews()

        // Only modules whose type equals "VSingleVariationSelector" are used; if none match, the
        // container stays empty.
        val variationSelectorModules = vennConfig.modules
            .filter { it.type == "VSingleVariationSelector" }

        findViewById<TextView>(R.id.productCardTitleTextView).setText(product.name)
        // Price comes from the first variation only, in the current currency; with no variations
        // the price text is left as it was.
        val price = product.variations.getOrNull(0)?.let { it.getCurrentPrice(currencySelectedService).toBigDecimal() }
        if (price != null) {
            // The BigDecimal price is turned into display text by the injected PriceFormatter.
            findViewById<TextView>(R.id.productCardPriceTextView).setText(localFormat.formatPrice(price))
        }

        for (config in variationSelectorModules) {
            // Each matching config produces one view. Only a VariationSelectorView is set up and
            // added; any other result is discarded.
            when (val variationSelector = moduleFactory.createModuleView(config, context, false)) {
                is VariationSelectorView -> {
                    variationSelector.setup(config)
                    variationSelectorContainerLayout.addView(variationSelector)
                }
            }
        }

        // The listener is set again on every setup and replaces the previous one.
        findViewById<VennButton>(R.id.addToBagButton).setOnClickListener(ProductViewClickListener(this, 2))
    }

    fun setupWithProduct(product: Product) {
        // Stored in the public product property, which is kept until the next setup call.
        this.product = product

        val productImageConstraintLayout = findViewById<ConstraintLayout>(R.id.productImageConstraintLayout)
        productImageConstraintLayout.setAspectRatio(R.id.productImageView, vennConfig.infoConfig.imageAspectRatio)

        // Same image choice as the outfit view: the first preferred image's url, if any, loaded
        // with a width parameter of 500.
        DensityUtils.filterImagesByPreference(product, imagePreferenceContext).getOrNull(0)?.url?.let { imageUrl ->
            findViewById<ImageView>(R.id.productImageView).load(imageUrl) {
                setParameter("width", "500")
            }
        }

        setupVariationSelector(product)
    }
}
