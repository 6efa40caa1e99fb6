/*
 * Binds each ProductBookmark to one row. The list is replaced from outside and then redrawn. Each
 * row gets the product and its variation, the product name as subtitle, the first preferred image,
 * and the product id on the nested BookmarkView.
 */
package app.bookmarks

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.startscreen.DensityUtils
import app.ui.util.loadImage
import com.lazyoaf.android.R
import com.dorravex.ui.basket.BookmarkView

class BookmarkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var bookmarks: List<ProductBookmark> = listOf()

  override fun getItemCount(): Int = bookmarks.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast always succeeds because onCreateViewHolder only ever creates BookmarkViewHolder.
    val vh = holder as BookmarkViewHolder
    val item = bookmarks[position]

    vh.bookmarkView.apply {
      product = item.product
      selectedVariantId = item.variationId
      // bindVariant runs only after both product and selectedVariantId hold this item's values, so
      // a recycled row never keeps the previous item's variation.
      bindVariant()

      val title = item.product.name
      findViewById<TextView>(R.id.subtitleTextView).text = title

      // Takes the first image left after filtering by the view's image preference. If none passes,
      // imageUrl is null and loadImage receives null.
      val imageUrl =
          DensityUtils.filterImagesByPreference(item.product, imagePreferenceContext).firstOrNull()?.url

      val imageView: ImageView = findViewById(R.id.imageView)
      loadImage(imageView, imageUrl, vennConfig.infoConfig.imageLoadingStyle)

      findViewById<BookmarkView>(R.id.bookmarkView).setProductId(item.product.id)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BookmarkViewHolder.create(parent)
  }
}
