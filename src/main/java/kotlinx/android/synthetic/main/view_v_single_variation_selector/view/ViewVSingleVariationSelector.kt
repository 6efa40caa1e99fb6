/*
 * Three nested containers found by id under the receiver, each looked up again on every read.
 */
package kotlinx.android.synthetic.main.view_v_single_variation_selector.view

import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_v_single_variation_selector as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.rootLayout: FrameLayout get() = findViewById(R.id.rootLayout)
val View.horizontalScrollView: HorizontalScrollView get() = findViewById(R.id.horizontalScrollView)
/**
 * Declared as LinearLayout, so code that adds views to it gets LinearLayout's API without a cast.
 */
val View.horizontalLayout: LinearLayout get() = findViewById(R.id.horizontalLayout)
