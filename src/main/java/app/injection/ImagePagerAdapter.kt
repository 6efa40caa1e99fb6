/*
 * Feeds a ViewPager with one full-size image page per ImageConfig and loads each page's image from
 * its URL through Coil. Pages are created on demand in instantiateItem, which adds the view to the
 * container and returns that view as the page key. isViewFromObject matches pages by that key, and
 * destroyItem removes the same view.
 */
package app.injection

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import coil.Coil
import coil.request.ImageRequest
import com.dorravex.library.shared.ImageConfig
import imageview.PagerImageView

class ImagePagerAdapter(private val context: Context?, private val images: List<ImageConfig>) :
    PagerAdapter() {

    public override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    public override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view: ImageView = PagerImageView(context)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The position must lie in 0 until images.size; for a list of 3, pages 0, 1 and 2 each
        // read their own URL.
        val uri: Uri = Uri.parse(images[position].url)

        val imageLoader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(uri)
            .target(view)
            .build()

        // Loading is asynchronous, so the view is added and returned before its image arrives.
        imageLoader.enqueue(request)

        collection.addView(view, params)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This holds because instantiateItem returns the page view itself as the key.
        return view == obj
    }

}
