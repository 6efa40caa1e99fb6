/*
 * Supplies ViewPager pages, one vertical brand list per key of readyState.brands, filled from the
 * sectionItems entry at the same index. Callers set readyState and sectionItems, and optionally
 * headerView, then either let the pager build pages through instantiateItem or call
 * bindSectionViews to refresh pages already attached. Both paths clear old decorations and add a
 * section divider, plus a sticky header when fast-scroller state is non-empty. Each page view is
 * tagged with its page title so bindSectionViews can find it again.
 */
package app.brands

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.brands.menu.BrandsScreenState
import app.config.StoreConfig
import com.lazyoaf.android.R

internal class BrandsViewPagerAdapter(
    private val vennConfig: StoreConfig,
    private val adapterProvider: () -> BrandsListAdapter,
) : PagerAdapter() {

    /**
     * Kept in step with the readyState.brands keys. bindSectionViews indexes it directly, so it
     * needs one entry per key, while instantiateItem falls back to an empty list.
     */
    val sectionItems = mutableListOf<List<BrandListItem>>()

    var readyState: BrandsScreenState.Ready? = null
    var headerView: FastScroller2? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = BrandsViewPagerViewHolder(container.context, adapterProvider.invoke())
        val data = sectionItems.getOrNull(position) ?: emptyList()
        // This is built as a factory because the decoration needs the page's RecyclerView, which
        // is only obtained below.
        val headerDecoration: ((RecyclerView) -> RecyclerView.ItemDecoration?)? =
            if (readyState?.fastScrollerState?.isNotEmpty() == true && headerView != null) {
                headerView?.let { scroller ->
                    { recyclerView: RecyclerView ->
                        HeaderItemDecoration(parent = recyclerView, header = scroller, vennConfig = vennConfig)
                    }
                }
            } else {
                null
            }
        val recyclerView = holder.itemView as RecyclerView
        holder.listAdapter.submitList(data)
        // Replace any decorations from a previous bind.
        if (recyclerView.itemDecorationCount > 0) {
            // Removing from the last index down keeps the remaining indices valid; with three
            // decorations it removes 2, then 1, then 0.
            for (index in recyclerView.itemDecorationCount - 1 downTo 0) {
                recyclerView.removeItemDecorationAt(index)
            }
        }
        val divider = ContextCompat.getDrawable(
            (holder.itemView as RecyclerView).context,
            R.drawable.brands_list_section_divider
        )
        if (divider != null) {
            recyclerView.addItemDecoration(
                BrandsDividerDecoration(divider, SectionDividerHolderPredicate(holder))
            )
        }
        headerDecoration?.invoke(recyclerView)?.let { recyclerView.addItemDecoration(it) }
        // The tag equals the category key, which lets bindSectionViews locate this page with
        // findViewWithTag.
        holder.itemView.tag = getPageTitle(position)
        container.addView(holder.itemView, 0)
        // Returning the view itself is what lets isViewFromObject match pages by equality.
        return holder.itemView
    }

    override fun getCount(): Int {
        // For example, brands with keys A, B and C gives 3 pages; getPageTitle(1) returns B and
        // getPageTitle(5) returns an empty string.
        return readyState?.brands?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        return readyState?.brands?.keys?.toList()?.getOrNull(position) ?: ""
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun bindSectionViews(pager: ViewPager) {
        // Pages whose tag is not found in the pager are skipped, and instantiateItem fills them
        // later.
        val categories = readyState?.brands?.keys ?: return
        categories.forEachIndexed { position, category ->
            val view = pager.findViewWithTag<RecyclerView>(category) ?: return@forEachIndexed
            val adapter = view.adapter as BrandsListAdapter
            adapter.submitList(sectionItems[position])
            // Replace any decorations from a previous bind.
            if (view.itemDecorationCount > 0) {
                for (index in view.itemDecorationCount - 1 downTo 0) {
                    view.removeItemDecorationAt(index)
                }
            }
            val divider = ContextCompat.getDrawable(view.context, R.drawable.brands_list_section_divider)
            if (divider != null) {
                // This page asks the adapter directly, rather than going through a holder as
                // instantiateItem does.
                view.addItemDecoration(BrandsDividerDecoration(divider, SectionDividerPredicate(adapter)))
            }
            if (readyState?.fastScrollerState?.isNotEmpty() == true) {
                headerView?.let { view.addItemDecoration(HeaderItemDecoration(view, it, vennConfig)) }
            }
        }
    }
}
