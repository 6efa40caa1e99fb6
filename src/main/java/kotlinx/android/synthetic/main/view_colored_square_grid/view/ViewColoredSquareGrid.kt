/*
 * Two column containers found by id under the receiver; each read searches the subtree again.
 */
package kotlinx.android.synthetic.main.view_colored_square_grid.view

import android.view.View
import android.widget.LinearLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_colored_square_grid as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.column1Layout: LinearLayout get() = findViewById(R.id.column1Layout)
val View.column2Layout: LinearLayout get() = findViewById(R.id.column2Layout)
