/*
 * Opens the category screen for one category through the router of the BlogCategoriesView it was
 * built with. Inside onClick, this.view is that categories view, while the parameter is the
 * clicked view.
 */
package app.blog.ui

import android.view.View
import com.dorravex.android.ui.blog.BlogCategoriesView
import com.dorravex.library.blog.BlogCategory

class CategoryClickListener (
    private val view: BlogCategoriesView,
    private val category: BlogCategory
) : View.OnClickListener {
    override fun onClick(view: View) {
        val router = this.view.router
        router.replaceWithFragment(
            BlogCategoryFragment.newInstance(
                category.id ?: "",
            )
        )
    }
}
