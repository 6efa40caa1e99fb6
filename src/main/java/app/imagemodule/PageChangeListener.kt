/*
 * Writes true into the shared BooleanRef while a drag is under way, and false once the pager is
 * idle or settling after a fling, so code holding the same ref can read it.
 */
package app.imagemodule

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref

/**
 * Tracks whether the user is dragging the carousel pager, in the holder the auto-scroll shares
 * (see ImageCarouselPagerAdapter.scrollNext).
 */
class PageChangeListener(private val dragState: Ref.BooleanRef) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrollStateChanged(state: Int) {
        dragState.element = state == ViewPager.SCROLL_STATE_DRAGGING
    }
}
