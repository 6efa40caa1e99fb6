/*
 * Lookups for the expanding link list, each searched again on every read.
 */
package kotlinx.android.synthetic.main.view_v_expanding_link_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_v_expanding_link_list as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.constraintLayout: ConstraintLayout get() = findViewById(R.id.constraintLayout)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
/**
 * expandView and collapseView are two TextViews with their own ids, not one view whose text
 * changes.
 */
val View.expandView: TextView get() = findViewById(R.id.expandView)
val View.collapseView: TextView get() = findViewById(R.id.collapseView)
val View.arrowImageView: ImageView get() = findViewById(R.id.arrowImageView)
/**
 * Typed as plain View, so only View members are available without a cast.
 */
val View.separator: View get() = findViewById(R.id.separator)
val View.linkLayout: LinearLayout get() = findViewById(R.id.linkLayout)
