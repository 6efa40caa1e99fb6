/*
 * Binds a review card layout to the holder's item view and styles it once from
 * moduleConfig.attributes. The styling covers the background, rating tint, title and body sizes,
 * colours and body line limit. Typefaces are looked up by name through the TypefaceProvider. Each
 * setting is applied only when its attribute is present, so absent values leave the layout's own
 * defaults in place.
 */
package app.modular.product

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorInt
import app.ui.util.parseColorOrBlack
import com.dorravex.model.config.ModuleConfig
import com.lazyoaf.android.databinding.ViewHolderReviewCardBinding

class ReviewViewHolder(view: View, internal val moduleConfig: ModuleConfig, private val listener: TypefaceProvider) : RecyclerView.ViewHolder(view) {

    internal val binding: ViewHolderReviewCardBinding =
        ViewHolderReviewCardBinding.bind(itemView)

    /**
     * Styling happens once, when the holder is created, not on each bind. Changing moduleConfig
     * after creation does not restyle existing holders.
     */
    init {
        with(moduleConfig.attributes) {
            reviewCardBackgroundColor?.hex?.let {
                view.setBackgroundColor(it.parseColorOrBlack())
            }

            reviewCardRatingColor?.hex?.let {
                binding.rating.progressTintList = ColorStateList.valueOf(it.parseColorInt())
            }

            // The size is passed through toInt() before it is set, so any fractional part is
            // dropped.
            reviewCardTitleTextSize?.let {
                binding.title.textSize = it.toInt().toFloat()
            }

            reviewCardBodyTextSize?.let {
                binding.body.textSize = it.toInt().toFloat()
            }

            reviewCardBodyMaxLines?.let {
                binding.body.maxLines = it.toInt()
            }

            reviewCardTitleTextColor?.hex?.let {
                binding.title.setTextColor(it.parseColorInt())
            }

            reviewCardBodyTextColor?.hex?.let {
                binding.body.setTextColor(it.parseColorInt())
            }

            // A font name that the provider cannot resolve leaves the title's existing typeface
            // unchanged.
            reviewCardTitleFont?.let { typefaceName ->
                listener.getTypefaceByName(typefaceName)?.let {
                    binding.title.typeface = it
                }
            }

            reviewCardBodyFont?.let { typefaceName ->
                listener.getTypefaceByName(typefaceName)?.let { binding.body.typeface = it }
            }
        }
    }

    companion object

}
