/*
 * rootLayout and recyclerView are declared in other layout packages too; which one a file gets
 * depends only on its import.
 */
package kotlinx.android.synthetic.main.view_v_bookmarks_row.view

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R

/*
 * Views of layout view_v_bookmarks_row as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.rootLayout: FrameLayout get() = findViewById(R.id.rootLayout)
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
