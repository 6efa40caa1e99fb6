/*
 * titleTextView is declared in several layout packages with the same id, so importing two of them
 * in one file makes the name ambiguous.
 */
package kotlinx.android.synthetic.main.view_option_selected_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lazyoaf.android.R

/*
 * Views of layout view_option_selected_view as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.captionTextView: TextView get() = findViewById(R.id.captionTextView)
val View.bookmarkImageView: ImageView get() = findViewById(R.id.bookmarkImageView)
