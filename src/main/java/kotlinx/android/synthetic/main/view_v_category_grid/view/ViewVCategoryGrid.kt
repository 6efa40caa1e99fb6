/*
 * Two separate RecyclerViews under one root; each needs its own adapter and layout manager, since
 * the lookups share nothing.
 */
package kotlinx.android.synthetic.main.view_v_category_grid.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R

/*
 * Views of layout view_v_category_grid as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.rootLayout: LinearLayout get() = findViewById(R.id.rootLayout)
val View.gridRecyclerView: RecyclerView get() = findViewById(R.id.gridRecyclerView)
val View.allItemsRecyclerView: RecyclerView get() = findViewById(R.id.allItemsRecyclerView)
