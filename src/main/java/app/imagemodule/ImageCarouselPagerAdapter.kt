/*
 * Pager adapter that creates one full-size ImageCarouselItemView per entry in images. It adds the
 * view to the pager when a page is instantiated and removes it when the page is destroyed.
 * scrollNext advances the page in a loop and is called from outside, for example by
 * ImageCarouselView2's timer.
 */
package app.imagemodule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref

// Shows one carousel image per page.
class ImageCarouselPagerAdapter(val context: Context) : PagerAdapter() {
    var images = listOf<VImageCarouselImageConfig>()

    /**
     * instantiateItem returns the page view itself as the page key, so a view matches its key only
     * by equality with itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount() = images.size

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val imageConfig = images[position]

        val imageCarouselImageView = ImageCarouselItemView(context)
        imageCarouselImageView.setup(imageConfig)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        collection.addView(imageCarouselImageView, layoutParams)

        return imageCarouselImageView
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    /**
     * Moves the pager one page on, from the last page back to the first; skipped while the user
     * drags it.
     */
    fun scrollNext(viewPager: ViewPager, dragState: Ref.BooleanRef) {
        // The count == 0 check also keeps the modulo below from dividing by zero.
        if (dragState.element || count == 0) return
        // With 3 images, page 2 moves to (2 + 1) % 3 = 0, the first page.
        viewPager.currentItem = (viewPager.currentItem + 1) % count
    }
}
