/*
 * Title and caption label with a bookmark image that is recoloured from the store theme. The
 * constructor reads the texts from XML attributes. When the theme has a palette, it turns the
 * bookmark's drawable into a bitmap and runs it through applyHorizontalFade with the first two
 * palette colours. The result is put back as a new BitmapDrawable.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.ui.util.applyHorizontalFade
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import app.config.StoreConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_option_selected_view.view.*
import widgets.HiltOptionSelectedView

class OptionSelectedView(
        context: Context,
        attrs: AttributeSet?
) : HiltOptionSelectedView(context, attrs, 0, 0) {

    @Inject lateinit var vennConfig: StoreConfig

    init {
        View.inflate(context, R.layout.view_option_selected_view, this)

        // Without XML attributes, the texts stay as the layout defines them. Missing attributes
        // become empty strings, and the TypedArray is recycled in finally.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.OptionSelectedView,
                    0,
                    0
            )
            try {
                val title = a.getString(1) ?: ""
                setTitle(title)
                val caption = a.getString(0) ?: ""
                setCaption(caption)
            } finally {
                a.recycle()
            }
        }
        vennConfig.infoConfig.theme.palette?.let { colors ->
            bookmarkImageView.apply {
                // A vector drawable must first be rasterised with toBitmap, while a bitmap
                // drawable already holds its bitmap.
                val bitmap = if (this.drawable is VectorDrawable) {
                    (this.drawable as VectorDrawable).toBitmap()
                } else {
                    (this.drawable as BitmapDrawable).bitmap
                }

                this.setImageDrawable(
                        BitmapDrawable(
                                resources,
                                applyHorizontalFade(bitmap,
                                        colors.getOrNull(0)?.hex.parseColorOrBlack(),
                                        colors.getOrNull(1)?.hex.parseColorOrBlack()
                                )
                        )
                )
            }
        }
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setCaption(caption: String) {
        captionTextView.text = caption
    }
}
