/*
 * Supplies a ViewPager with five identical pages, each a fresh BlogPageView styled from the same
 * module config. The page view itself is the key that instantiateItem returns, and
 * isViewFromObject and destroyItem rely on it.
 */
package app.imagemodule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import app.startscreen.DensityUtils
import com.dorravex.model.config.ModuleConfig

class ModulePagerAdapter(
    private val context: Context,
    private val moduleConfig: ModuleConfig
) : PagerAdapter() {

    /**
     * Matches by equality because the key object is the page view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
    override fun getCount() = 5
    override fun getPageTitle(position: Int): CharSequence? = ""

    /**
     * A new view is built and set up on every call; nothing is cached or reused.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val pageView = BlogPageView(context).apply {
            setup(moduleConfig)
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        params.topMargin = DensityUtils.dpToPxInt(8)
        params.bottomMargin = DensityUtils.dpToPxInt(8)
        params.marginStart = DensityUtils.dpToPxInt(8)
        params.marginEnd = DensityUtils.dpToPxInt(8)

        collection.addView(pageView)
        return pageView
    }

    /**
     * Casts the key back to a view, which holds because instantiateItem returns the view.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
