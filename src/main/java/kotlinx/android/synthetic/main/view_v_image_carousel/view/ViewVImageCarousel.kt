/*
 * Lookups for the image carousel; each read searches the receiver's subtree again.
 */
package kotlinx.android.synthetic.main.view_v_image_carousel.view

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lazyoaf.android.R

/*
 * Views of layout view_v_image_carousel as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.constraintLayout: ConstraintLayout get() = findViewById(R.id.constraintLayout)
val View.ratioLayout: FrameLayout get() = findViewById(R.id.ratioLayout)
/**
 * A ViewPager and a RecyclerView sit in the same layout under different ids; each is found and
 * typed separately.
 */
val View.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
