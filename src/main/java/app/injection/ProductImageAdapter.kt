/*
 * Shows product images in a RecyclerView, one holder per URL in imageUrls. Each new holder is
 * inflated with 8 dp side margins, and its image is constrained to the aspect ratio from the
 * injected store config. Binding then loads that holder's URL. vennConfig must be injected before
 * the first holder is created, because onCreateViewHolder reads it.
 */
package app.injection

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import app.checkout.setAspectRatio
import app.config.StoreConfig
import app.startscreen.DensityUtils
import com.lazyoaf.android.R
import javax.inject.Inject

class ProductImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Inject
    lateinit var vennConfig: StoreConfig

    var imageUrls: List<String> = emptyList()

    override fun getItemCount() = imageUrls.size

    /**
     * The cast holds because onCreateViewHolder only ever creates ProductImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductImageViewHolder)
            .bind(imageUrls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.inflateView(R.layout.view_holder_product_image)
            .apply {
                // The width wraps the image and the height fills the list, with 8 dp converted to
                // pixels on each side.
                setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    marginStart = DensityUtils.dpToPxInt(8)
                    marginEnd = DensityUtils.dpToPxInt(8)
                })
                // Fixes productImageView's shape within the constraint layout, so every page
                // shares the configured aspect ratio.
                findViewById<ConstraintLayout>(R.id.constraintLayout)
                    .setAspectRatio(R.id.productImageView, vennConfig.infoConfig.productImageAspectRatio)
            }.let(::ProductImageViewHolder)
}
