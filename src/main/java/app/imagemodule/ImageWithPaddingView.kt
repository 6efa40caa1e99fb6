/*
 * Shows a single image with optional padding, background, size and alignment, loaded with Coil
 * from the configured URL or its default. setup stores the config, and onVisible and onHidden read
 * it to reload the same URL, so those callbacks must not run before setup. Alignment works by
 * removing one horizontal constraint from the image so that it rests against the other edge.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet
import app.checkout.setAspectRatio
import app.checkout.setWidth
import app.config.StoreLinkGateway
import app.homepage.ClickHandler2
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import app.checkout.setHeight
import coil.load
import com.lazyoaf.android.R
import com.dorravex.model.config.Alignment
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_image_with_padding.view.*

class ImageWithPaddingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, null, defStyleAttr, defStyleRes, 12), ScreenModule {

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    // Set by setup; reading it earlier throws because it is lateinit.
    lateinit var moduleConfig: ModuleConfig

    init {
        inflate(context, R.layout.view_v_image_with_padding, this)
    }

    override fun onVisible() {
        super.onVisible()
        // Both visibility callbacks issue the same load as setup, so a shown or hidden view
        // redisplays the current image.
        val imageUrl = moduleConfig.attributes.imageUrl
            ?: moduleConfig.attributes.defaultImageUrl
            ?: ""
        imageView.load(imageUrl)
    }

    override fun onHidden() {
        super.onHidden()
        val imageUrl = moduleConfig.attributes.imageUrl
            ?: moduleConfig.attributes.defaultImageUrl
            ?: ""
        imageView.load(imageUrl)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        this.moduleConfig = moduleConfig
        moduleConfig.aspectRatio?.let { aspect ->
            constraintLayout.setAspectRatio(imageView.id, aspect.toDouble())
        }
        // The margin value is used as the image height, e.g. 120 gives an image 120dp tall.
        moduleConfig.margin?.let { height ->
            imageView.setHeight(DensityUtils.dpToPxInt(height.toInt()))
        }


        with(moduleConfig.attributes) {
            backgroundColor?.hex?.let { color ->
                this@ImageWithPaddingView.setBackgroundColor(color.parseColorOrBlack())
            }
            // One padding value is applied to all four sides of this view.
            padding?.let { padding ->
                val paddingPx = DensityUtils.dpToPxInt(padding.toInt())
                this@ImageWithPaddingView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            }
            imageView.load(imageUrl ?: defaultImageUrl ?: "")
            // The ConstraintSet is cloned from the current layout, so cleared constraints persist
            // across setup calls; a left then a right would leave neither side constrained.
            alignment?.let { alignment ->
                when (alignment) {
                    // Dropping the end constraint leaves the image held only at the start edge.
                    Alignment.left -> {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(constraintLayout)
                        constraintSet.clear(R.id.imageView, ConstraintSet.END)
                        constraintSet.applyTo(constraintLayout)
                    }
                    Alignment.right -> {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(constraintLayout)
                        constraintSet.clear(R.id.imageView, ConstraintSet.START)
                        constraintSet.applyTo(constraintLayout)
                    }
                    else -> {

                    }
                }

            }

            // The width is applied after alignment and truncated to whole dp.
            width?.let { width ->
                imageView.setWidth(DensityUtils.dpToPxInt(width.toInt()))
            }

            link?.let { link ->
                imageView.setOnClickListener(ClickHandler2(this@ImageWithPaddingView, link))
            }
        }
    }
}
