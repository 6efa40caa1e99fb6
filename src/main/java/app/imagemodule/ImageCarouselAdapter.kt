package app.imagemodule

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import com.lazyoaf.android.R

/**
 * Module shows a list of images that can be scrolled
 */
class ImageCarouselAdapter : RecyclerView.Adapter<CarouselViewHolder>() {
    var imageConfigs: List<VImageCarouselImageConfig> = listOf()

    override fun getItemCount() = imageConfigs.size

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val imageConfig = imageConfigs[position]

        // If image width is specified the adapter item wraps its content,
        // otherwise the adapter item fills the full space.
        val adapterItemWidth = if (imageConfig.imageWidth > 0) {
            LayoutParams.WRAP_CONTENT
        } else {
            LayoutParams.MATCH_PARENT
        }

        holder.imageView.layoutParams = FrameLayout.LayoutParams(
            adapterItemWidth,
            LayoutParams.MATCH_PARENT
        )
        // Layout params are set before setup, since holders are reused and each binding must
        // replace the previous width.
        holder.imageView.setup(imageConfig)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val view = parent.inflateView(R.layout.view_holder_v_image_carousel)

        return CarouselViewHolder(view)
    }
}
