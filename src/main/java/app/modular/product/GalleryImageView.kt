/*
 * Custom view that inflates the gallery image layout into itself and builds its view binding by
 * hand during construction; callers load pictures into binding.imageView.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.util.BasketDialogListener
import androidx.viewbinding.ViewBindings
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVGalleryImageBinding

class GalleryImageView(
        context : Context,
        attrs : AttributeSet? = null,
        defStyleAttr : Int = 0,
        defStyleRes : Int = 0
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 8) {

    lateinit var router : BasketDialogListener
    lateinit var binding : ViewVGalleryImageBinding

    init {
        // Inflated without attaching so the root is returned as is, then added explicitly on the
        // next line.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_v_gallery_image, this, false)
        addView(layout)
        // Fails at construction, naming the missing ID, if the layout has no imageView.
        val imageView = ViewBindings.findChildViewById<ImageView>(layout, R.id.imageView)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(R.id.imageView))
        // The layout's root must be a FrameLayout, or this cast throws.
        binding = ViewVGalleryImageBinding(layout as FrameLayout, imageView)
    }
}
