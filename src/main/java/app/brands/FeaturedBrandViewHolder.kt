package app.brands

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.util.applyLabelTheme
import app.ui.util.dp
import app.ui.util.setHeight
import coil.load
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.RowBrandsListFeaturedBrandBinding
import com.dorravex.library.theme.ImageTheme

class FeaturedBrandViewHolder(
  parent: ViewGroup,
  private val onFeaturedBrandClicked: (brandId: String) -> Unit
) :
  BrandsViewHolder<BrandListItem.FeaturedBrandItem>(
    LayoutInflater.from(parent.context)
      .inflate(R.layout.row_brands_list_featured_brand, parent, false)
  ) {
  private val binding = RowBrandsListFeaturedBrandBinding.bind(itemView)

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun bind(data: BrandListItem.FeaturedBrandItem) {
    // The title field is the value passed to the image loader as its URL.
    val url = data.data.title
    binding.imageView.load(url)
    // Padding, height and scale change only when the style has an image theme; otherwise the view
    // keeps its previous settings, including ones from an earlier bind.
    data.style?.image?.let { imageTheme ->
      binding.imageView.apply {
        setPaddingRelative(
          imageTheme.padding.left.dp,
          imageTheme.padding.top.dp,
          imageTheme.padding.right.dp,
          imageTheme.padding.bottom.dp
        )

        imageTheme.height?.let {
          setHeight(it.dp)
        }

        // FILL crops to fill the view and FIT stretches to the bounds; any other scale also
        // stretches.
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

    // The listener is replaced on each bind so a click reports the brand id of the current item.
    binding.imageView.setOnClickListener {
      onFeaturedBrandClicked(data.data.brandId)
    }

    applyLabelTheme(
      data.style?.label,
      data.typefaces,
      binding.rowBrandsListFeaturedBrandLabel
    )
  }
}
