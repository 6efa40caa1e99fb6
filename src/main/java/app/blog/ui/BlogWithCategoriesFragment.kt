/*
 * Shows the blog sheet, with the app bar elevation bound to the scroll view. The title comes from
 * the first configured tab bar item whose id is blog, upper-cased in the device locale when that
 * item's uppercase flag is set; with no tab items or no match it falls back to the blog string
 * resource.
 */
package app.blog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import app.appbar.AppBarElevationBinder
import app.config.StoreConfig
import java.util.Locale
import javax.inject.Inject

class BlogWithCategoriesFragment : HiltSheetFragmentBase() {

    @Inject
    lateinit var vennConfig: StoreConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_blog_with_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)
        val scrollView = view.findViewById<ScrollView>(R.id.scrollView)
        AppBarElevationBinder.bindElevationToScrollView(appBarLayout, scrollView)

        // For example, an item titled Journal with uppercase set shows JOURNAL.
        view.findViewById<TextView>(R.id.titleTextView).text =
            vennConfig.infoConfig.tabBarItems?.firstOrNull {
                it.id == "blog"
            }?.let {
                if (it.uppercase) it.title.uppercase(Locale.getDefault()) else it.title
            } ?: getString(R.string.blog)
    }
}
