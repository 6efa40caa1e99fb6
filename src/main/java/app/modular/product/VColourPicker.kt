/*
 * Renders a row of colour swatches for the one product option named in the module config, driven
 * by the product view model's UI state. Nothing is drawn until setup runs: it applies the
 * configured height and starts collecting uiState. Each Ready state clears and rebuilds every
 * swatch, marking each one as selected or out of stock from the state's selected options and
 * variations. Tapping an in-stock swatch, or calling onColorClick, sends the chosen value back to
 * the view model, whose next state triggers another rebuild and updates the selected colour name
 * text.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVColourPickerBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.checkout.findNavController
import app.checkout.setHeight
import app.startscreen.DensityUtils
import app.productview.state.ProductViewState
import app.product.options.ProductOption
import app.product.options.ProductVariationOptionState
import app.product.ui2.ColorOptionButton
import app.ui.util.ScreenModule
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

class VColourPicker(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 2), ScreenModule {

    // Scoped to the hosting fragment when there is one, otherwise to the hosting activity
    private val modularProductViewViewModel: ModularProductViewViewModel by (
        try {
            // findFragment throws IllegalStateException when no fragment owns this view, which
            // switches to activity scoping below.
            findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
        } catch (e: IllegalStateException) {
            // Hilt's FragmentContextWrapper is unwrapped to its base context, which is cast to the
            // activity; any other non-activity context fails with "Unknown context".
            when (val viewContext = this.context) {
                is ViewComponentManager.FragmentContextWrapper ->
                    (viewContext.baseContext as AppCompatActivity).viewModels<ModularProductViewViewModel>()
                is AppCompatActivity -> viewContext.viewModels<ModularProductViewViewModel>()
                else -> throw IllegalStateException("Unknown context")
            }
        }
    )
    /**
     * Assigned in init right after inflation, so every later access sees a bound layout.
     */
    private lateinit var binding: ViewVColourPickerBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding is bound to the
        // inflated child view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_v_colour_picker, this, false)
        addView(view)
        binding = ViewVColourPickerBinding.bind(view)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // A null height keeps the layout's own height; the swatches then fall back to 40 dp below.
        moduleConfig.height?.let {
            binding.horizontalLayout.setHeight(DensityUtils.dpToPxInt(it))
        }

        modularProductViewViewModel.uiState.onEach { productState ->
            when (productState) {
                is ProductViewState.Ready -> {
                    // Clearing first keeps repeated Ready emissions from stacking duplicate
                    // swatches.
                    binding.horizontalLayout.removeAllViews()

                    val product = productState.product
                    val selectedOptions = productState.selectedOptions
                    val variations = productState.variationsForSelectedOptions
                    // The current selection for this module's option, matched by name; null when
                    // nothing of that name is selected.
                    val selectedOptionColourChosen =
                        selectedOptions.find { it.name == moduleConfig.attributes.optionName }
                    // The when covers both option kinds, Color and Other, which both carry a name;
                    // the first option whose name equals the configured one is used.
                    val productOption = product.options.find { option ->
                        val optionName = when (option) {
                            is ProductOption.Color -> option.name
                            is ProductOption.Other -> option.name
                        }
                        optionName == moduleConfig.attributes.optionName
                    }
                    // Only used as an emptiness check; the swatches are built from
                    // productOption.values directly.
                    val optionValues = when (productOption) {
                        null -> null
                        is ProductOption.Color -> productOption.values
                        is ProductOption.Other -> productOption.values
                    }

                    // Swatches are built only for a Color option with at least one value; an Other
                    // option, a missing option or an empty value list takes the hiding branch.
                    if (!optionValues.isNullOrEmpty() && productOption is ProductOption.Color) {
                        // Swatch side in dp: the configured height, otherwise 40; for example, a
                        // height of 32 gives 32 by 32 dp swatches.
                        val colorSize = moduleConfig.height ?: 40

                        // A value is in stock only if the first variation containing this option
                        // name and value reports isInStock; with no matching variation it counts
                        // as out of stock.
                        productOption.values.forEach { value ->
                            val inStock =
                                variations.find { variation ->
                                    variation.options.any { variationOption ->
                                        productOption.name == variationOption.name && value == variationOption.value
                                    }
                                }?.isInStock ?: false
                            // indexOf finds the first match, so duplicate values share the first
                            // value's hex code; a shorter hexCodes list yields null.
                            val valueIndex = productOption.values.indexOf(value)
                            val colorHexCode = productOption.hexCodes.getOrNull(valueIndex)
                            val colorButton = ColorOptionButton(context).apply {
                                this.value = value

                                binding.root.clipToOutline = true

                                // The three drawables differ in border width, border colour and
                                // the last argument; the out-of-stock one reuses the selected
                                // border settings.
                                notSelectedDrawable = createDrawable(
                                    colorHexCode,
                                    moduleConfig.attributes.borderWidth,
                                    moduleConfig.attributes.borderColor?.hex,
                                    255
                                )

                                selectedDrawable = createDrawable(
                                    colorHexCode,
                                    moduleConfig.attributes.selectedBorderWidth,
                                    moduleConfig.attributes.selectedBorderColor?.hex,
                                    255
                                )

                                notSelectedOutOfStockDrawable = createDrawable(
                                    colorHexCode,
                                    moduleConfig.attributes.selectedBorderWidth,
                                    moduleConfig.attributes.selectedBorderColor?.hex,
                                    100
                                )

                                // Resets to unselected first, then selects only when the current
                                // selection's value equals this value; with no selection every
                                // swatch stays unselected.
                                setIsSelected(false)
                                setIsOutOfStock(!inStock)

                                selectedOptionColourChosen?.let { selectedColourProductOption ->
                                    setIsSelected(selectedColourProductOption.value == value)
                                }

                                // Out-of-stock swatches get no listener, so tapping them never
                                // changes the selection. A click pushes the option name and value
                                // to the view model, and its next Ready state rebuilds this row.
                                if (inStock) {
                                    setOnClickListener {
                                        modularProductViewViewModel.updateSelectedVariationOption(
                                            ProductVariationOptionState(productOption.name, value)
                                        )
                                    }
                                }
                            }

                            // The same dp size is converted for width and height, with 40 dp start
                            // and end margins, so neighbouring swatches sit 80 dp apart.
                            val colorByWidth = DensityUtils.dpToPxInt(colorSize)
                            val colorByHeight = DensityUtils.dpToPxInt(colorSize)
                            val colorSeparationWidth = DensityUtils.dpToPxInt(40)
                            val lp = LinearLayout.LayoutParams(colorByWidth, colorByHeight)
                            lp.marginStart = colorSeparationWidth
                            lp.marginEnd = colorSeparationWidth

                            binding.horizontalLayout.addView(colorButton, lp)
                        }
                    } else {
                        // Hides the whole module's root layout, not only the swatch row.
                        binding.rootLayout.visibility = View.GONE
                    }

                    // Runs in both branches; a null value leaves the previous text unchanged.
                    selectedOptionColourChosen?.let {
                        val selectedOptionName = it.value
                        selectedOptionName?.also { selectedColourName ->
                            setSelectedColorName(selectedColourName)
                        }
                    }
                }

                else -> {}
            }
        }.launchIn(findNavController())
    }

    /**
     * Picks one colour value of the option, as a swatch click does.
     */
    fun onColorClick(productOption: ProductOption.Color, value: String) {
        // Sends the same update as an in-stock swatch click, without checking stock.
        modularProductViewViewModel.updateSelectedVariationOption(
            ProductVariationOptionState(productOption.name, value)
        )
    }

    private fun setSelectedColorName(selectedColourName: String?) {
        // A null or empty name shows "-" as a placeholder.
        binding.selectedColorNameTextView.text = if (selectedColourName.isNullOrEmpty()) "-" else selectedColourName
    }

    companion object

}
