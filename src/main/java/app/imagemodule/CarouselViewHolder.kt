package app.imagemodule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.module.widget.VImageCarouselImageView

// View holder for each page in the carousel
class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The item layout must contain a view with this id of this type, or construction fails.
     */
    val imageView: VImageCarouselImageView = view.findViewById(R.id.carouselImageView)


    /**
     * Empty companion, kept so members or extensions can be attached to the holder type.
     */
    companion object
}
