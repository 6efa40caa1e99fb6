/*
 * A Runnable that makes a VCategoryRow visible and sets its titleTextView to the category's name.
 * Because it touches views, it must run on the main thread.
 */
package app.callback

import android.view.View
import android.widget.TextView
import com.dorravex.android.ui.module.widget.VCategoryRow
import com.dorravex.model.Category
import com.lazyoaf.android.R

/**
 * Shows a category row with its category's name as the title, as VCategoryRow.setup does when its
 * category arrives; CategoryRowListener posts it to the main thread.
 */
class CategoryRunnable(private val row: VCategoryRow, private val category: Category) : Runnable {
    override fun run() {
        row.visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.titleTextView).text = category.name
    }
}
