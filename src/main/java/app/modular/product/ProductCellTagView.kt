/*
 * Shows a product cell tag either as a remote image or as a styled text label, based on a single
 * config. The binding is inflated and attached in init, and setup chooses the branch: an image URL
 * makes the image visible and returns early; otherwise a rounded, stroked background inside a
 * ripple is set, then optional font color, size, typeface and padding are applied before the
 * title. Style fields left null keep the layout's defaults.
 */
package app.modular.product

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.startscreen.dpToPx
import app.ui.util.parseColorInt
import app.ui.util.TypefaceProvider
import coil.load
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewProductCellTagBinding
import com.dorravex.model.config.ProductCellTagConfig
import javax.inject.Inject

class ProductCellTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 1) {

    private lateinit var binding: ViewProductCellTagBinding

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view.
     */
    init {
        binding = ViewProductCellTagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Inject
    lateinit var typefaces: TypefaceProvider

    fun setup(productCellTagConfig: ProductCellTagConfig) {
        if (productCellTagConfig.imageUrl != null) {
            binding.tagImageView.isVisible = true
            binding.tagImageView.load(uri = productCellTagConfig.imageUrl)
            // An image tag replaces the styled text tag entirely
            return
        } else {
            // A hex that fails to parse becomes null, so the background falls back to transparent.
            val backgroundColor = productCellTagConfig.backgroundColor?.hex?.let { runCatching { it.parseColorInt() }.getOrNull() }
            val borderColor = productCellTagConfig.borderColor?.hex?.let { runCatching { it.parseColorInt() }.getOrNull() }
            val borderWidth = productCellTagConfig.borderWidth
            val borderLightGreyColor = ColorStateList.valueOf(context.getColor(R.color.lightGrey))

            val backgroundDrawable = GradientDrawable().apply {
                setColor(backgroundColor ?: context.getColor(R.color.transparent))
                cornerRadius = 2.dpToPx().toFloat()
                // No border width means a 0 px stroke, so the border color then has no visible
                // effect.
                setStroke(
                    borderWidth?.dpToPx() ?: 0,
                    borderColor ?: context.getColor(R.color.transparent),
                )
            }

            val backgroundDrawableRipple = RippleDrawable(
                borderLightGreyColor,
                backgroundDrawable,
                null,
            )

            binding.root.background = backgroundDrawableRipple
        }

        // Only text tags reach here, since the image branch returns.
        val fontColor = productCellTagConfig.fontColor?.hex?.parseColorInt()
        if (fontColor != null) {
            binding.cellTagTextView.setTextColor(fontColor)
        }

        productCellTagConfig.fontSize?.toInt()?.let {
            binding.cellTagTextView.textSize = it.toFloat()
        }

        (productCellTagConfig.fontType?.let { typefaces.getTypeface(it) })?.let {
            binding.cellTagTextView.typeface = it
        }

        productCellTagConfig.padding?.let {
            val padding = it.toInt().dpToPx()
            // Vertical padding is half the horizontal by integer division, e.g. 21 px sides give
            // 10 px top and bottom.
            binding.cellTagTextView.setPadding(padding, padding / 2, padding, padding / 2)
        }

        binding.cellTagTextView.text = productCellTagConfig.title
    }

    companion object
}
