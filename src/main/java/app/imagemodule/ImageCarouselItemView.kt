/*
 * A carousel page that inflates its layout into itself and sets a ClickHandler on the inner image
 * view at construction; setup then loads the page image with Coil and stores the page link that
 * getLinkConfig returns.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.config.StoreLinkGateway
import app.homepage.ClickHandler
import coil.load
import com.lazyoaf.android.R
import com.dorravex.library.storeInfo.LinkConfig
import javax.inject.Inject

/**
 * View for each item in the carousel.
 */
class ImageCarouselItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE, defStyleRes: Int = DEFAULT_VALUE
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 11) {

    @Inject
    lateinit var buttonLinker: StoreLinkGateway
    private var linkConfig: LinkConfig? = null

    /** This item's link, as set by setup (null before). */
    fun getLinkConfig(): LinkConfig? = linkConfig



    /* ---------------- Initialize ----------------*/

    init {
        inflate(context, R.layout.view_v_image_carousel_pager_image_view, this)


        // ClickHandler is given this whole item view, not the image view that receives the clicks.
        findViewById<ImageView>(R.id.imageView).setOnClickListener(ClickHandler(this));
    }





    fun setup(imageConfig: VImageCarouselImageConfig) {
        findViewById<ImageView>(R.id.imageView).run {
            load(imageConfig.imageUrl) {
                // Attaches a custom Coil request parameter named width with the value 500.
                setParameter("width", "500")
            }
        }
        // getLinkConfig returns null until this runs, and each later call replaces the stored
        // link.
        linkConfig = imageConfig.link
    }

    private companion object {

        const val DEFAULT_VALUE = 0
    }
}
