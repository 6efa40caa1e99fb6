/*
 * Each property searches the receiver's subtree on every read. Reading one on a view that didn't
 * inflate this layout searches the wrong tree, so they belong to the row's own view.
 */
package kotlinx.android.synthetic.main.view_clickable_row_view.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lazyoaf.android.R

/*
 * Views of layout view_clickable_row_view as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.clickableRowLayout: LinearLayout get() = findViewById(R.id.clickableRowLayout)
val View.clickableRowIconView: ImageView get() = findViewById(R.id.clickableRowIconView)
val View.clickableRowTitleTextView: TextView get() = findViewById(R.id.clickableRowTitleTextView)
