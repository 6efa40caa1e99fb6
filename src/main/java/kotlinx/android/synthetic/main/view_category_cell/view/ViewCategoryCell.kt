/*
 * The search starts at the receiver, so each cell's properties find that cell's own children even
 * when many cells on screen share these ids.
 */
package kotlinx.android.synthetic.main.view_category_cell.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_category_cell as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.clickableLayout: ConstraintLayout get() = findViewById(R.id.clickableLayout)
val View.imageView: ImageView get() = findViewById(R.id.imageView)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
