/*
 * View.findViewById searches only the receiver and its descendants, so these must be read on the
 * view that holds the inflated page.
 */
package kotlinx.android.synthetic.main.view_blog_page.view

import android.view.View
import android.widget.TextView
import com.dorravex.ui.views.StyledButton
import com.lazyoaf.android.R

/*
 * Views of layout view_blog_page as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.styledButton: StyledButton get() = findViewById(R.id.styledButton)
