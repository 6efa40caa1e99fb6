/*
 * Builds a row of small social media icons from the store's socialMedia config. There is one image
 * view per configured image URL, and each icon reports its position when tapped.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import coil.load
import com.lazyoaf.android.R
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.startscreen.dpToPx
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_profile_social_media_row.view.*
import app.ui.HiltProfileSocialMediaRowView
import app.ui.ProfileSocialMediaClickListener

class ProfileSocialMediaRowView constructor(
        context: Context,
        attrs: AttributeSet?
) : HiltProfileSocialMediaRowView(context, attrs, 0, 0) {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    init {
        View.inflate(context, R.layout.view_profile_social_media_row, this)
        // With no socialMedia config the row stays empty. The same happens with an empty images
        // list, where 0..lastIndex is the empty range 0..-1.
        vennConfig.infoConfig.socialMedia?.let { profileSocialMediaConfig ->
                for (i in 0..profileSocialMediaConfig.images.lastIndex) {
                    val url = profileSocialMediaConfig.images[i]
                    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
                    // Each icon is 18 dp square with 16 dp on each side, so neighbouring icons sit
                    // 32 dp apart.
                    val layoutParams = LinearLayout.LayoutParams(18.dpToPx, 18.dpToPx).apply {
                        marginStart = 16.dpToPx; marginEnd = 16.dpToPx
                    }
                    socialMediaRowLayout.addView(imageView, layoutParams)

                    imageView.load(url) { setParameter("width", "$width") }
                    // The listener receives the index i rather than the URL, so clicks are told
                    // apart by their position in the images list.
                    imageView.setOnClickListener(ProfileSocialMediaClickListener(this, i))
            }
        }
    }

    companion object {
        const val DEFAULT = 0
    }
}
