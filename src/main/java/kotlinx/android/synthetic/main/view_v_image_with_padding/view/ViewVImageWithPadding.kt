/*
 * constraintLayout and imageView are declared in other layout packages too, so only one of them
 * can be imported per file without aliasing.
 */
package kotlinx.android.synthetic.main.view_v_image_with_padding.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_v_image_with_padding as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.constraintLayout: ConstraintLayout get() = findViewById(R.id.constraintLayout)
val View.imageView: ImageView get() = findViewById(R.id.imageView)
