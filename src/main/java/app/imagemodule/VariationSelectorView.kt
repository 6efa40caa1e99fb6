/*
 * Shows a row of selectable buttons, one per product variation or, when the module config names an
 * option, one per value of that option, and keeps their stock and selection look in step with the
 * product view model. setup must run first: it stores the config, sizes and aligns the row, then
 * collects Ready states. For each Ready state it refetches the product, builds the buttons once,
 * styles them from color and image meta fields, and calls applyState. applyState marks
 * out-of-stock buttons and rebinds their click handlers, and onVariationButtonClick toggles the
 * tapped button, reports the choice to the view model and clears the others. The buttons list is
 * the state these three paths share.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import coil.load
import com.lazyoaf.android.R
import com.dorravex.library.product.OptionConfig
import com.dorravex.library.product.ProductVariationConfig
import com.dorravex.model.config.Alignment
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.ui.basket.ProductVariationButton
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.checkout.findNavController
import app.checkout.setHeight
import io.reactivex.Observable
import timber.log.Timber
import app.product.ProductRepository
import app.product.options.ProductVariationOptionState
import app.productview.state.ProductViewState
import app.productview.state.removeOptionValue
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_single_variation_selector.view.*
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements ScreenModule so a host configures it through setup; the context, attributes and style
 * arguments are passed on to ComponentFrameLayout unchanged.
 */
class VariationSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 15), ScreenModule {
    /**
     * Assigned only in setup; hasOptionName, applyState and the click handler all read it, so none
     * of them may run before setup.
     */
    private lateinit var moduleConfig: ModuleConfig

    /**
     * Field-injected and read inside the collection that setup starts, so it has to be set before
     * the first Ready state arrives.
     */
    @Inject
    lateinit var productService: ProductRepository

    // Uses the hosting fragment's view model, falling back to the activity when the view has no fragment
    private val viewModel: ModularProductViewViewModel by try {
        // The delegate source is chosen once, while the view is being constructed; findFragment
        // throws IllegalStateException when no fragment owns the view, which sends the lookup to
        // the context branches.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // Hilt's FragmentContextWrapper is unwrapped to its base context, which must be an
        // AppCompatActivity; any other context type ends in the "Unknown context" exception.
        when (context) {
            is ViewComponentManager.FragmentContextWrapper ->
                ((context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
                    .viewModels<ModularProductViewViewModel>()

            is AppCompatActivity ->
                (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()

            else -> throw IllegalStateException("Unknown context")
        }
    }

    /**
     * One entry per created button, in display order; it is filled only while empty, and nothing
     * here clears it, so a successful build happens once per view.
     */
    private val buttons = mutableListOf<ButtonWithMetadata>()

    init {
        // Inflates into this view, which provides rootLayout, horizontalScrollView and
        // horizontalLayout through the synthetic accessors.
        inflate(getContext(), R.layout.view_v_single_variation_selector, this)
    }

    // variation is nullable as it could be an option or a variation button
    private data class ButtonWithMetadata(
        val button: ProductVariationButton,
        val variation: ProductVariationConfig? = null,
        val optionValue: String? = null
    )

    /**
     * Chooses option-value mode over variation mode everywhere in the class.
     */
    private fun hasOptionName() = moduleConfig.attributes.optionName.isNotEmpty()

    private fun bindClickListener(
        state: ProductViewState.Ready,
        button: ProductVariationButton,
        isDisabled: Boolean
    ) {
        /**
         * Out-of-stock buttons lose their listener unless the config allows selecting them;
         * applyState already passes false whenever selection is allowed.
         */
        val highlightOutOfStockVariations = moduleConfig.attributes.variationDisplay.allowSelectingOutOfStock
        if (isDisabled && !highlightOutOfStockVariations) {
            button.setOnClickListener(null)
        } else {
            // The lambda captures the state given at bind time, so a tap reports the Ready state
            // from the latest bind, not from a later emission.
            button.setOnClickListener {
                onVariationButtonClick(this, button, state, it)
            }
        }
    }

    private fun applyState(state: ProductViewState.Ready) {
        if (hasOptionName()) {
            val optionName = moduleConfig.attributes.optionName
            val selectedOptionValue =
                state.selectedOptions.firstOrNull { it.name == optionName }?.value
            val otherSelectedOptions = state.selectedOptions.filter { it.name != optionName }
            // Example: option "Size" with Color=Red already chosen; the "M" button checks
            // variations matching Color=Red and Size=M, and if none is in stock it is shown out of
            // stock and made unclickable.
            for (buttonWrapped in buttons) {
                // The out-of-stock check uses every variation matching the current selections, not
                // counting this option's, that has this button's value. When
                // allowSelectingOutOfStock is on, it is always false.
                val optionIsOutOfStock = viewModel.filterMatchingVariations(
                    otherSelectedOptions + ProductVariationOptionState(optionName, buttonWrapped.optionValue.orEmpty())
                )
                    .filter { it.isInStock }
                    .isEmpty() && !moduleConfig.attributes.variationDisplay.allowSelectingOutOfStock
                buttonWrapped.button.setIsOutOfStock(optionIsOutOfStock)
                bindClickListener(state, buttonWrapped.button, optionIsOutOfStock)
                val selectedOption = selectedOptionValue == buttonWrapped.optionValue
                // A selected value that just became unavailable is dropped: the current Ready
                // state is reread, the option is removed, the remaining matches are passed to
                // removeOptionValue on the view model scope, and the button is unselected.
                if (optionIsOutOfStock && selectedOption) { // the selected option has no variations
                    val state = viewModel.uiState.value as ProductViewState.Ready
                    val optionsWithoutSelectedOption =
                        state.selectedOptions.filter { it.name != optionName }
                    val newProduct =
                        viewModel.filterMatchingVariations(optionsWithoutSelectedOption)
                    viewModel.viewModelScope.launch {
                        viewModel.removeOptionValue(newProduct, state, optionsWithoutSelectedOption)
                    }
                    buttonWrapped.button.setIsSelected(false)
                }
            }
        } else {
            for (buttonWrapped in buttons) {
                // In variation mode every button carries a variation; the loop stops at the first
                // button without one.
                val variation = buttonWrapped.variation ?: break
                // Quantity 0 or below counts as out of stock unless out-of-stock selection is
                // allowed; quantity 0 with the flag off disables the button.
                val isOutOfStock =
                    variation.quantity <= 0 && !moduleConfig.attributes.variationDisplay.allowSelectingOutOfStock
                buttonWrapped.button.setIsOutOfStock(isOutOfStock)
                bindClickListener(state, buttonWrapped.button, isOutOfStock)
            }
        }
    }

    override fun setup(moduleConfig: ModuleConfig) {
        this.moduleConfig = moduleConfig
        // The configured height is turned into an Int, treated as dp and converted to pixels for
        // the button row.
        moduleConfig.height?.let {
            horizontalLayout.setHeight(DensityUtils.dpToPxInt(it.toInt()))
        }
        // Left, center and right map to START, CENTER and END; any other value still replaces the
        // scroll view's params with WRAP_CONTENT ones that have no gravity set.
        if (moduleConfig.attributes.alignment != null) {
            val layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
            when (moduleConfig.attributes.alignment) {
                Alignment.left -> {
                    layoutParams.gravity = Gravity.START
                }

                Alignment.center -> {
                    layoutParams.gravity = Gravity.CENTER
                }

                Alignment.right -> {
                    layoutParams.gravity = Gravity.END
                }

                else -> {}
            }
            horizontalScrollView.layoutParams = layoutParams
        }
        // Every Ready emission refetches the product by id; a fetch error or an empty stream skips
        // the whole emission, applyState included.
        viewModel.uiState.filterIsInstance<ProductViewState.Ready>().onEach {
            val product =
                productService.fetchProduct(it.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull() ?: return@onEach
            // Buttons are built only on the first successful emission; later ones just restyle and
            // reapply state.
            if (buttons.isEmpty()) {
                horizontalLayout.removeAllViews()
                // A single variation is not shown when the config asks for it to be hidden
                val hideSelector = product.variations.size == 1 &&
                    this.moduleConfig.attributes.variationDisplay.hideSingleVariationOption &&
                    !this.moduleConfig.attributes.alwaysShowVariations
                // Hiding adds no buttons, so the list stays empty and this build check runs again
                // on the next emission.
                if (hideSelector) {
                    rootLayout.visibility = View.GONE
                } else {
                    if (hasOptionName()) {
                        // The default 8 dp goes on both sides of each button, so neighbours sit 16
                        // dp apart.
                        val paddingHorizontal = this.moduleConfig.attributes.buttonSpacing ?: 8
                        // When no product option has the configured name, a default-constructed
                        // OptionConfig supplies the values.
                        val optionConfig = product.options.find { op ->
                            op.name == this.moduleConfig.attributes.optionName
                        } ?: OptionConfig()
                        for (option in optionConfig.values) {
                            val buttonView = ProductVariationButton(context)
                            buttons.add(
                                ButtonWithMetadata(
                                    button = buttonView,
                                    optionValue = option
                                )
                            )

                            val buttonParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                val distance = paddingHorizontal
                                marginStart = DensityUtils.dpToPxInt(distance)
                                marginEnd = DensityUtils.dpToPxInt(distance)
                            }
                            buttonView.setup(this.moduleConfig)
                            buttonView.setTitle(option)

                            // At build time every button is bound as enabled; applyState at the
                            // end of this emission rebinds it with the real stock status.
                            bindClickListener(it, buttonView, false)
                            horizontalLayout.addView(buttonView, buttonParams)
                        }
                    } else {
                        val paddingHorizontal = this.moduleConfig.attributes.buttonSpacing ?: 8
                        product.variations.forEach { variation ->
                            val buttonView = ProductVariationButton(context)
                            buttons.add(
                                ButtonWithMetadata(
                                    button = buttonView,
                                    variation = variation
                                )
                            )

                            val buttonParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                val distance = paddingHorizontal
                                marginStart = DensityUtils.dpToPxInt(distance)
                                marginEnd = DensityUtils.dpToPxInt(distance)
                            }
                            buttonView.setup(this.moduleConfig)
                            buttonView.setTitle(variation.variationName)

                            bindClickListener(it, buttonView, false)
                            horizontalLayout.addView(buttonView, buttonParams)
                        }
                    }
                    // Pre-select the button matching the state's selected variation
                    val preselectedVariationId = it.selectedVariation?.id

                    // Preselection runs only during the build, so later changes to
                    // selectedVariation do not reselect buttons here.
                    if (!preselectedVariationId.isNullOrEmpty()) {
                        Timber.i("Variation preselected $preselectedVariationId")
                        if (hasOptionName()) {
                            // The preselected variation's option1 to option3 are searched for the
                            // configured option name, and the button showing that value is
                            // selected.
                            val optionWithSameId: ProductVariationConfig? =
                                product.variations.find { variation ->
                                    variation.variationId == preselectedVariationId
                                }
                            val optionNameValue: String? =
                                optionWithSameId?.let { option ->
                                    val selectedOptionName = this.moduleConfig.attributes.optionName
                                    listOf(option.option1, option.option2, option.option3)
                                        .filterNotNull()
                                        .find { metadata ->
                                            metadata.name == selectedOptionName
                                        }?.value
                                }
                            val buttonToPreselect =
                                buttons.find { buttonWithMetadata ->
                                    buttonWithMetadata.optionValue == optionNameValue
                                }
                            buttonToPreselect?.button?.setIsSelected(true)
                        } else {
                            // In variation mode the button is matched directly by variationId.
                            val buttonToPreselect =
                                buttons.find { buttonWithMetadata ->
                                    buttonWithMetadata.variation?.variationId ==
                                        preselectedVariationId
                                }
                            buttonToPreselect?.button?.setIsSelected(true)
                        }
                    } else {
                        Timber.i("No variation preselected")
                    }
                }
                // Runs on every emission, outside the build branch, so meta field styling is
                // reapplied each time; buttons are found by variationId.
                for (variation in product.variations) {
                    val colorHex =
                        variation.metaFields.find { metadata ->
                            metadata.key == "color"
                        }?.value
                    if (colorHex != null) {
                        val buttonView =
                            buttons.find { button ->
                                button.variation?.variationId == variation.variationId
                            }?.button
                        if (buttonView != null) {
                            buttonView.colorKey = colorHex
                            // Reapplies the current selection after colorKey changes, so the
                            // selection look uses the new color.
                            buttonView.setIsSelected(buttonView.isButtonSelected)
                        }
                    }
                    val imageUrl =
                        variation.metaFields.find { metadata ->
                            metadata.key == "image"
                        }?.value
                    if (imageUrl != null) {
                        val buttonView =
                            buttons.find { button ->
                                button.variation?.variationId == variation.variationId
                            }?.button
                        if (buttonView != null) {
                            // The image branch runs after the color branch, so a variation with
                            // both meta fields ends with colorKey "clear" and an underlay image
                            // loaded by Coil.
                            buttonView.colorKey = "clear"
                            buttonView.setIsSelected(buttonView.isButtonSelected)
                            buttonView.viewBinding.underlayImageView.visibility =
                                View.VISIBLE
                            buttonView.viewBinding.underlayImageView.load(imageUrl)
                            buttonView.setIsSelected(buttonView.isButtonSelected)
                        }
                    }
                }
            }
            // Called on every emission after any build, so stock marks and click handlers follow
            // the latest selections.
            applyState(it)
        }.launchIn(findNavController())
    }
    companion object {
        /**
         * Static so the listener lambda in bindClickListener can call it with the view, and it
         * reaches private members through the passed selector.
         */
        @JvmStatic
        fun onVariationButtonClick(
            variationSelector: VariationSelectorView,
            buttonView: ProductVariationButton,
            state: ProductViewState.Ready,
            @Suppress("unused")
            view: View
        ) {
            // Buttons are matched by reference to find the tapped entry and the rest.
            val buttonWrapped = variationSelector.buttons.find {
                it.button == buttonView
            }
            val otherButtons = variationSelector.buttons.filter {
                it.button != buttonView
            }

            // A tap toggles selection; deselecting a button does not notify the view model, as
            // both branches below report only on selection.
            val isSelected = buttonView.isButtonSelected.not()
            buttonView.setIsSelected(isSelected)
            val variation = buttonWrapped?.variation
            val optionValue = buttonWrapped?.optionValue
            // Variation buttons report a whole variation, and option buttons report a name and
            // value pair.
            if (variation != null) {
                if (isSelected) {
                    // The tapped variation is matched by id against state.product.variations. If
                    // nothing matches, no update is made, but the button stays selected.
                    state.product.variations.find { p ->
                        p.id == variation.variationId
                    }?.let { product ->
                        variationSelector.viewModel.updateSelectedVariation(product)
                    }
                }
            } else if (optionValue != null) {
                val optionName = variationSelector.moduleConfig.attributes.optionName
                if (isSelected) {
                    variationSelector.viewModel.updateSelectedVariationOption(
                        ProductVariationOptionState(
                            optionName,
                            optionValue
                        )
                    )
                }
            } else {
                Timber.w("Button doesn't have variation or option")
            }

            // Every other button is cleared whether the tap selected or deselected, so at most one
            // button stays selected.
            otherButtons.forEach { button ->
                button.button.setIsSelected(false)
            }
        }
    }
}
