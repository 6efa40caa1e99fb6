/*
 * Activity.findViewById searches the whole window's view tree, so a view is found at any nesting
 * depth, and every read repeats that search. Callers that touch a view several times can keep it
 * in a local.
 */
package kotlinx.android.synthetic.main.activity_credit_checkout_review

import android.app.Activity
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorravex.android.ui.account.CostLineItemView
import com.dorravex.android.ui.common.widget.OptionSelectedView
import com.dorravex.ui.views.VennButton
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R

/*
 * Views of layout activity_credit_checkout_review as Kotlin's synthetic view import gave them:
 * each is found by id in the activity that set the layout.
 */
val Activity.appBarLayout: AppBarLayout get() = findViewById(R.id.appBarLayout)
val Activity.scrollLayout: ScrollView get() = findViewById(R.id.scrollLayout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.shippingAddressTextView: TextView get() = findViewById(R.id.shippingAddressTextView)
val Activity.shippingOptionSelectedView: OptionSelectedView get() = findViewById(R.id.shippingOptionSelectedView)
/**
 * The four cost rows share CostLineItemView and differ only by id, so swapping two ids in the
 * layout swaps their roles without any type error.
 */
val Activity.subtotalLineItemView: CostLineItemView get() = findViewById(R.id.subtotalLineItemView)
val Activity.shippingLineItemView: CostLineItemView get() = findViewById(R.id.shippingLineItemView)
val Activity.taxLineItemView: CostLineItemView get() = findViewById(R.id.taxLineItemView)
val Activity.totalLineItemView: CostLineItemView get() = findViewById(R.id.totalLineItemView)
val Activity.continueButton: VennButton get() = findViewById(R.id.continueButton)
