/*
 * Lookups for the product results activity. Each read runs findViewById again and casts to the
 * declared type there, so code that updates a view often, such as per scroll, can keep the result
 * in a local.
 */
package kotlinx.android.synthetic.main.activity_product_results

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R

/*
 * Views of layout activity_product_results as Kotlin's synthetic view import gave them: each is
 * found by id in the activity's content.
 */
val Activity.appBarLayout: AppBarLayout get() = findViewById(R.id.appBarLayout)
val Activity.backButton: ImageView get() = findViewById(R.id.backButton)
val Activity.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val Activity.hiddenTitleTextView: TextView get() = findViewById(R.id.hiddenTitleTextView)
val Activity.logoImageView: ImageView get() = findViewById(R.id.logoImageView)
val Activity.sortButton: ImageView get() = findViewById(R.id.sortButton)
/**
 * Typed as plain View, so only View members are reachable without a cast, whatever class the
 * layout uses for this id.
 */
val Activity.toggleStyleButton: View get() = findViewById(R.id.toggleStyleButton)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.productResultsProgressBar: ProgressBar get() = findViewById(R.id.productResultsProgressBar)
val Activity.noResultsView: TextView get() = findViewById(R.id.noResultsView)
