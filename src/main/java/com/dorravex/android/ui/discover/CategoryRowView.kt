/*
 * Builds one row of the discover category list, choosing its layout from the configured discover
 * style and then styling it from the store config. The styling covers the banner aspect ratio, an
 * optional image box, a ripple background with the configured color and corner radius, the title
 * color, image padding and the image background. Row taps go to a CategoryRowClickListener built
 * with this view. The two onClick overloads turn an id and title, or a menu item, into navigation
 * to that category's products.
 */
package com.dorravex.android.ui.discover

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout.setAspectRatio
import app.checkout.setWidth
import com.lazyoaf.android.R
import app.config.StoreConfig
import discover.CategoryRowClickListener
import discover.HiltCategoryRowView
import com.dorravex.model.config.CategoryMenuItem
import discover.IntegerUtilsKt.ensureInteger
import app.homepage.AppNavigator
import app.resources.AttributeIds
import app.startscreen.DensityUtils
import app.ui.util.parseColorOrBlack

class CategoryRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HiltCategoryRowView(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {

    var categoryId: String = ""

    var categoryTitle: String = ""

    lateinit var vennConfig: StoreConfig

    lateinit var router: AppNavigator

    var subChild: Boolean = false

    init {
        val layout =
            when (vennConfig.infoConfig.discoverStyle) {
                AttributeIds.categoryLayoutTypeCircularRows -> R.layout.view_category_circular_rows
                AttributeIds.categoryLayoutTypeTable -> R.layout.view_category_table_rows
                AttributeIds.categoryLayoutTypeBannerImage -> R.layout.view_category_banner_image
                AttributeIds.categoryLayoutTypePlainText -> R.layout.view_category_plain_text
                AttributeIds.categoryLayoutTypeExpandedText -> R.layout.view_category_expanded_text
                else -> R.layout.view_category_circular_rows // Default to circular
            }

        inflate(context, layout, this)

        // Set category banner aspect ratio
        if (vennConfig.infoConfig.discoverStyle == AttributeIds.categoryLayoutTypeBannerImage) {
            // With no banner ratio configured, the layout keeps the ratio set in its XML.
            vennConfig.infoConfig.categoryBannerAspectRatio?.toDouble()?.let { bannerAspectRatio ->
                findViewById<ConstraintLayout>(R.id.clickableLayout).setAspectRatio(
                    findViewById<ImageView>(R.id.imageView).id,
                    bannerAspectRatio
                )
            }
        }

        // A circular row with categoryImageBoxEnabled gets an 80dp-wide image box shaped by
        // defaultAspectRatio. The safe calls allow layouts that have no imagePaddingView.
        if (vennConfig.infoConfig.discoverStyle == AttributeIds.categoryLayoutTypeCircularRows && vennConfig.theme.categoryImageBoxEnabled == true) {
            // 80dp is converted for the screen density, e.g. 240px at density 3, before setting
            // the width; defaultAspectRatio then sets the image's shape inside this box.
            findViewById<ConstraintLayout>(R.id.imagePaddingView)?.setWidth(DensityUtils.dpToPxInt(80))
            findViewById<ConstraintLayout>(R.id.imagePaddingView)?.setAspectRatio(
                findViewById<ImageView>(R.id.imageView).id,
                vennConfig.infoConfig.defaultAspectRatio)
        }

        // Light grey is the pressed color; with a null mask the ripple is clipped to the shape of
        // the content drawable, so it follows the row's rounded corners.
        findViewById<ConstraintLayout>(R.id.clickableLayout).background =
            RippleDrawable(
                ColorStateList.valueOf(context.getColor(R.color.lightGrey)),
                GradientDrawable().apply {
                    // A missing hex falls back to white, while a hex that does not parse becomes
                    // black.
                    setColor(vennConfig.infoConfig.categoryRowStyle.backgroundColor.hex?.parseColorOrBlack() ?: context.getColor(R.color.white))
                    // The radius is cut to an Int by toInt before ensureInteger and then used as
                    // pixels without density scaling, e.g. 12.7 becomes 12 before ensureInteger;
                    // no radius gives square corners.
                    cornerRadius = vennConfig.infoConfig.categoryRowStyle.cornerRadius?.let { ensureInteger(it.toInt()) }?.toFloat() ?: 0f
                }, null
            )
        findViewById<ConstraintLayout>(R.id.clickableLayout).setOnClickListener(CategoryRowClickListener(this, 0))

        findViewById<TextView>(R.id.titleTextView).setTextColor(vennConfig.infoConfig.categoryRowStyle.textColor.hex.parseColorOrBlack())

        // categoryImagePadding is in dp and turned into equal padding on all four sides, so 8
        // gives 8dp on every edge.
        vennConfig.theme.categoryImagePadding?.toDouble()?.let { imagePadding ->
            findViewById<ConstraintLayout>(R.id.imagePaddingView)?.setPadding(
                DensityUtils.dpToPx(imagePadding),
                DensityUtils.dpToPx(imagePadding),
                DensityUtils.dpToPx(imagePadding),
                DensityUtils.dpToPx(imagePadding)
            )
        }

        // The color fills imagePaddingView, padding included, so with categoryImagePadding set it
        // shows as a frame around the image.
        vennConfig.theme.categoryImageBackgroundColor?.let { imageBackground ->
            findViewById<ConstraintLayout>(R.id.imagePaddingView)?.setBackgroundColor(imageBackground.hex.parseColorOrBlack())
        }
    }

    /**
     * Opens the category's products under the given title.
     */
    fun onClick(categoryId: String, categoryTitle: String) {
        router.navigateCategory(categoryId, categoryTitle, false)
    }

    /**
     * Opens the products of a sub-item listed under this row.
     */
    fun onClick(child: CategoryMenuItem) {
        // Uses the item's own id and title, so the row's categoryId and categoryTitle fields play
        // no part here.
        router.navigateCategory(child.id, child.title, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
