/*
 * Wraps a newly created RecyclerView as a brands pager page, filling its parent and showing
 * listAdapter's items in a vertical list.
 */
package app.brands

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class BrandsViewPagerViewHolder(
    context: Context,
    val listAdapter: BrandsListAdapter,
) : RecyclerView.ViewHolder(RecyclerView(context, null)) {
    init {
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val recyclerView = itemView as RecyclerView
        // HeaderItemDecoration casts this manager to LinearLayoutManager, so the manager must stay
        // linear.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = listAdapter
    }
}
