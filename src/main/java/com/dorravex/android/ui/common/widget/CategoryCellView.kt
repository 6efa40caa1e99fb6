/*
 * Category tile that takes its styling from a module config and its content from a Category. setup
 * applies colours, aspect ratio, title visibility, caps, font, size and colour from the config
 * attributes, while bindCategory sets the title, the click handler and the image. The image comes
 * from the config's imageUrls list, matched by the category's position in the config's ids or
 * handles. The category's own image is used only when that list is null or empty.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import coil.load
import com.lazyoaf.android.R
import com.dorravex.model.Category
import com.dorravex.model.config.ModuleConfig
import app.homepage.AppNavigator
import app.homepage.ClickHandler2
import app.homepage.FontTypefaceProvider
import app.config.StoreConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_category_cell.view.*
import app.checkout.setAspectRatio
import app.ui.HiltCategoryCellView
import app.ui.util.parseColorOrBlack

class CategoryCellView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT,
        defStyleRes: Int = DEFAULT
) : HiltCategoryCellView(context, attrs, defStyleAttr, defStyleRes) {

    @Inject
    lateinit var vennConfig : StoreConfig
    @Inject
    lateinit var router: AppNavigator
    @Inject
    lateinit var typefaces: FontTypefaceProvider

    init {
        View.inflate(context, R.layout.view_category_cell, this)
    }

    /**
     * Example: with categoryIds [a, b] and imageUrls [u1, u2], category b gets index 1 and loads
     * u2. A category that matches neither the ids nor the handles loads nothing, so the image view
     * keeps whatever it showed before.
     */
    fun bindCategory(category: Category, moduleConfig: ModuleConfig) {
        titleTextView.text = category.name
        clickableLayout.setOnClickListener(ClickHandler2(this, category))
        moduleConfig.attributes.let { attrs ->
            val imageUrls = attrs.imageUrls
            if (imageUrls != null && imageUrls.isNotEmpty()) {
                // The category's handle is looked up among the handles, so configs listing handles
                // instead of ids still match.
                var index = attrs.categoryIds.indexOf(category.id)
                if (index < 0) {
                    index = attrs.categoryHandles.indexOf(category.handle)
                }
                if (index >= 0) {
                    // getOrNull yields null when the matched index is past the end of imageUrls,
                    // so a shorter URL list loads a null URL instead of throwing.
                    val uri = imageUrls.getOrNull(index)
                    imageView.load(uri) {
                        setParameter("width", "400")
                    }
                }
            } else {
                val imageUrl = category.image?.url

                imageView.load(imageUrl) {
                    setParameter("width", "400")
                }
            }
        }
    }

    fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.attributes.let { attrs ->
            attrs.backgroundColor?.hex?.let {
                clickableLayout.setBackgroundColor(it.parseColorOrBlack())
            }
            attrs.imageAspectRatio?.let {
                clickableLayout.setAspectRatio(R.id.imageView, it.toDouble())
            }
            // Runs on every setup call, using attrs.aspectRatio or, when that is null, the store's
            // defaultAspectRatio.
            clickableLayout.setAspectRatio(R.id.imageView, (attrs.aspectRatio ?: vennConfig.infoConfig.defaultAspectRatio).toDouble())
            attrs.hideTitle?.let {
                titleTextView.visibility = if (it) View.GONE else View.VISIBLE
            }
            attrs.allCaps?.let {
                titleTextView.setAllCaps(it)
            }
            attrs.titleFontName?.let { titleFontName ->
                typefaces.getTypefaceByName(titleFontName)?.let {
                    titleTextView.typeface = it
                }
            }
            attrs.titleTextSize?.let { titleTextSize ->
                titleTextView.setTextSize(titleTextSize.toInt().toFloat())
            }
            attrs.titleColor?.hex?.let { titleTextColor ->
                titleTextView.setTextColor(titleTextColor.parseColorOrBlack())
            }
        }
    }

    companion object {
        private const val DEFAULT = 0
    }
}
