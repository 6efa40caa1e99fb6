/*
 * Opens the all-posts category screen through the router of the BlogCategoriesView it was built
 * with, passing the all-posts id as a literal.
 */
package app.blog.ui

import android.view.View
import com.dorravex.android.ui.blog.BlogCategoriesView

class CategoryAllClickListener(
    private val view: BlogCategoriesView
) : View.OnClickListener {
    override fun onClick(view: View) {
        val router = this.view.router
        router.replaceWithFragment(
            BlogCategoryFragment.newInstance(
                "BLOG_CATEGORY_ALL"
            )
        )
    }
}
