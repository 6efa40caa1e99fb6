/*
 * Lookups under the carousel's root view; recyclerView shares its name and id with other layout
 * packages.
 */
package kotlinx.android.synthetic.main.view_v_categories_carousel.view

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R

/*
 * Views of layout view_v_categories_carousel as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.carouselLayout: FrameLayout get() = findViewById(R.id.carouselLayout)
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
