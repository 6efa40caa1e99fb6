/*
 * Binds a featured-brand banner row. The image is loaded with Coil, and an optional ImageTheme
 * from the item's style sets padding, height and scale type, with dp values converted to pixels. A
 * tap reports the item's categoryId, and the label is styled from the style's label theme.
 */
package app.brands

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.util.applyLabelTheme
import app.checkout.setHeight
import app.startscreen.DensityUtils
import coil.load
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.RowBrandsListFeaturedBrandBinding
import com.dorravex.library.theme.ImageTheme

class FeaturedBrandViewHolder(
  parent: ViewGroup,
  private val onFeaturedBrandClicked: (brandId: String) -> Unit
) :
  BrandsViewHolder<BrandListItem.FeaturedBrand>(
    LayoutInflater.from(parent.context)
      .inflate(R.layout.row_brands_list_featured_brand, parent, false)
  ) {
  private val binding = RowBrandsListFeaturedBrandBinding.bind(itemView)

  /** The callback a banner tap reports its brand (category) id to. */
  fun getOnFeaturedBrandClicked(): (brandId: String) -> Unit = onFeaturedBrandClicked

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun bind(data: BrandListItem.FeaturedBrand) {
    // The banner's image is loaded from its URL.
    val url = data.data.imageUrl
    binding.imageView.load(url)
    // The whole image theme block is skipped when the style or its imageTheme is null.
    data.style?.imageTheme?.let { imageTheme ->
      binding.imageView.apply {
        // This is relative padding, so the theme's left and right values become start and end and
        // swap sides in right-to-left layouts.
        setPaddingRelative(
          DensityUtils.dpToPxInt(imageTheme.padding.left),
          DensityUtils.dpToPxInt(imageTheme.padding.top),
          DensityUtils.dpToPxInt(imageTheme.padding.right),
          DensityUtils.dpToPxInt(imageTheme.padding.bottom)
        )

        imageTheme.height?.let {
          setHeight(DensityUtils.dpToPxInt(it))
        }

        // FILL maps to CENTER_CROP and FIT to FIT_XY, both turning on adjustViewBounds; any other
        // scale also uses FIT_XY but leaves adjustViewBounds untouched.
        scaleType = when (imageTheme.scale) {
          ImageTheme.ImageScale.FILL -> {
            adjustViewBounds = true
            ImageView.ScaleType.CENTER_CROP
          }
          ImageTheme.ImageScale.FIT -> {
            adjustViewBounds = true
            ImageView.ScaleType.FIT_XY
          }
          else -> ImageView.ScaleType.FIT_XY
        }
      }
    }

    // The listener is replaced on every bind, so it always captures the item currently shown.
    binding.imageView.setOnClickListener {
      onFeaturedBrandClicked(data.data.categoryId)
    }

    applyLabelTheme(
      data.style?.labelTheme,
      data.typefaces,
      binding.rowBrandsListFeaturedBrandLabel
    )
  }
}
