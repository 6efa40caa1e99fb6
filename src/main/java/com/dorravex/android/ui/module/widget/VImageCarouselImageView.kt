/*
 * Shows one image in an image carousel. The constructor inflates the layout and puts a
 * ClickHandler on the image. setup sizes the image from the config, sets equal start and end
 * margins, loads the image URL with Coil and stores the config's link in imageLink.
 */
package com.dorravex.android.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import coil.load
import com.lazyoaf.android.R
import com.dorravex.library.storeInfo.LinkConfig

import app.config.StoreLinkGateway
import app.startscreen.DensityUtils
import app.homepage.ClickHandler
import app.imagemodule.ImageCarouselView
import app.imagemodule.VImageCarouselImageConfig

class VImageCarouselImageView(context: Context, attrs: AttributeSet?) :
    ImageCarouselView(context, attrs, 0, 0) {
    lateinit var buttonLinker: StoreLinkGateway

    var imageLink: LinkConfig? = null

    init {
        View.inflate(context, R.layout.view_v_image_carousel_image_view, this)
        findViewById<ImageView>(R.id.imageView).setOnClickListener(ClickHandler(this))
    }

    fun setup(imageConfig: VImageCarouselImageConfig) {
        // A positive width is taken as dp, so a width of 120 becomes dpToPxInt(120) pixels. A
        // width of 0 or less fills the parent.
        val imageWidth = if (imageConfig.imageWidth > DEFAULT_VALUE)
            DensityUtils.dpToPxInt(imageConfig.imageWidth)
        else
            ViewGroup.LayoutParams.MATCH_PARENT
        val params = FrameLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        // A margin left unset in the module attributes defaults to 8dp, applied to both the start
        // and end sides.
        val imageMargin = DensityUtils.dpToPxInt(imageConfig.moduleConfig.attributes.margin ?: 8)
        params.apply {
            marginStart = imageMargin
            marginEnd = imageMargin
        }
        findViewById<ImageView>(R.id.imageView).layoutParams = params
        findViewById<ImageView>(R.id.imageView).load(imageConfig.imageUrl) {
            // Adds a "width" parameter with the value "500" to this Coil image request.
            setParameter("width", "500")
        }
        // Replaces any link set by an earlier setup call; a null link clears it.
        imageLink = imageConfig.link
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
