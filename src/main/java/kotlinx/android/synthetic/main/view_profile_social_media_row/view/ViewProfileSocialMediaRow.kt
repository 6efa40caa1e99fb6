package kotlinx.android.synthetic.main.view_profile_social_media_row.view

import android.view.View
import android.widget.LinearLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_profile_social_media_row as Kotlin's synthetic view import gave them: each
 * is found by id in the view that holds the inflated layout.
 */
val View.socialMediaRowLayout: LinearLayout get() = findViewById(R.id.socialMediaRowLayout)
