/*
 * Pager adapter that shows one GalleryImageView per entry in images, loads each URL with Coil and
 * attaches a click listener that carries productId; the ViewPager creates and removes pages
 * through instantiateItem and destroyItem.
 */
package app.modular.product

import android.content.Context
import android.view.View
import android.view.ViewGroup
import coil.load
import com.dorravex.library.shared.ImageConfig
import androidx.viewpager.widget.PagerAdapter

class ImagePagerAdapter(val context : Context) : PagerAdapter() {

    var productId = ""
    val images: MutableList<ImageConfig> = mutableListOf()

    /**
     * instantiateItem returns the page view itself as its key, so a page matches its key only when
     * they are the same object.
     */
    override fun isViewFromObject(view: View, any: Any) = view == any

    override fun getCount() = images.size

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = GalleryImageView(context)
        val itemData = images[position]
        val imageUrl = itemData.url
        // productId is read when the page is built, so later changes do not reach pages that
        // already exist.
        val productId = productId
        view.binding.imageView.load(imageUrl) {
            setParameter("width", "500")
        }
        view.binding.imageView.setOnClickListener(ProductCellClickListener(view, productId))
        collection.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
