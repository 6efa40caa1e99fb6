/*
 * Two lookups for the basket screen; each read searches the activity's view tree again, and the
 * type cast is made only when the property is read.
 */
package kotlinx.android.synthetic.main.activity_basket

import android.app.Activity
import android.widget.ImageButton
import androidx.fragment.app.FragmentContainerView
import com.lazyoaf.android.R

/*
 * Views of layout activity_basket as Kotlin's synthetic view import gave them: each is found by
 * id in the activity that set the layout.
 */
val Activity.backButton: ImageButton get() = findViewById(R.id.backButton)
val Activity.fragmentContainer: FragmentContainerView get() = findViewById(R.id.fragmentContainer)
