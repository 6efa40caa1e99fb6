/*
 * Rebuilds a row of ImageViews on each setup call: the row is cleared, each configured URL gets a
 * centre-cropped image loaded through Coil, and each image gets an ItemClickListener carrying the
 * attributes, its index and this view.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.checkout.setHeight
import app.config.StoreLinkGateway
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import coil.load
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject

/**
 * The "VStackImage" module: the configured images side by side, sharing the width equally and
 * cropped to the module height (dp); a tap opens the link at the image's position in the module's
 * links.
 */
class VStackImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 17), ScreenModule {

    @Inject lateinit var buttonLinker: StoreLinkGateway

    private val imageLayout = LinearLayout(context).also {
        it.orientation = LinearLayout.HORIZONTAL
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.height?.let { imageLayout.setHeight(DensityUtils.dpToPxInt(it)) }
        val attributes = moduleConfig.attributes
        attributes.backgroundColor?.hex?.let { setBackgroundColor(it.parseColorOrBlack()) }
        // The padding sits inside every image on all four sides; e.g. 4 dp at density 2 is 8 px,
        // so neighbouring images are 16 px apart and the outer edges are inset 8 px.
        val padding = DensityUtils.dpToPxInt(attributes.padding ?: 0)

        // Clearing first keeps a repeated setup from adding a second set of images.
        imageLayout.removeAllViews()
        attributes.imageUrls.forEachIndexed { index, imageUrl ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setPadding(padding, padding, padding, padding)
            // Loading is asynchronous, so the image appears after setup returns; an empty
            // imageUrls list leaves the row empty.
            imageView.load(imageUrl)
            imageView.setOnClickListener(ItemClickListener(attributes, index, this))
            imageLayout.addView(
                imageView,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            )
        }
    }

    companion object {
        /** Read by ItemClickListener; the view holds no state that it depends on. */
        @JvmField
        val STABILITY = 0
    }
}
