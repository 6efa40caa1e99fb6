package kotlinx.android.synthetic.main.view_v_custom_image_grid.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_v_custom_image_grid as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.imageGridLayout: ConstraintLayout get() = findViewById(R.id.imageGridLayout)
