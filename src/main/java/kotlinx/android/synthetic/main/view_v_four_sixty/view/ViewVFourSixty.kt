/*
 * Three lookups under view_v_four_sixty's root; rootLayout and recyclerView repeat names from
 * other layout packages.
 */
package kotlinx.android.synthetic.main.view_v_four_sixty.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R

/*
 * Views of layout view_v_four_sixty as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.rootLayout: LinearLayout get() = findViewById(R.id.rootLayout)
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.viewAllButton: Button get() = findViewById(R.id.viewAllButton)
