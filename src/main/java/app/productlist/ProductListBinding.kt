/*
 * Gives typed access to the product list screen's views, shaped like a generated view binding.
 * inflate inflates the layout without attaching it, adds it to the parent if asked, and hands the
 * root to bind. bind looks up each child by id and stores it in a public field. Callers use
 * getRoot as the fragment's view and reach the toolbar, buttons, list, progress bar and empty
 * message through the fields.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorravex.ui.views.BasketToolbarButtonView
import com.google.android.material.button.MaterialButton
import com.lazyoaf.android.R

/**
 * The views of R.layout.fragment_product_list: the toolbar with its title, orientation, filter and
 * basket buttons, the expanded title row, and the product list with its progress and empty text.
 */
class ProductListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val fragmentProductListToolbar: Toolbar,
    @JvmField val fragmentProductListToolbarCenterTitle: AppCompatTextView,
    @JvmField val fragmentProductListOrientationToggle: MaterialButton,
    @JvmField val fragmentProductListFilterButtonToolbar: MaterialButton,
    @JvmField val fragmentProductListBasketButtonToolbar: BasketToolbarButtonView,
    @JvmField val fragmentProductListTitleContainer: FrameLayout,
    @JvmField val fragmentProductListToolbarTitle: AppCompatTextView,
    @JvmField val fragmentProductListFilterButton: MaterialButton,
    @JvmField val fragmentProductListList: RecyclerView,
    @JvmField val fragmentProductListProgress: ProgressBar,
    @JvmField val fragmentProductListNoResultsMessage: TextView,
) : ViewBinding {

    /**
     * The layout's root is a LinearLayout, so it is returned with that type rather than as a plain
     * View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductListBinding {
            // The view is inflated with attachToRoot false and added separately because with true,
            // inflate returns the parent instead of the inflated root, and bind's cast to
            // LinearLayout would then fail.
            val root = inflater.inflate(R.layout.fragment_product_list, parent, false)
            // When attachToParent is true but parent is null, the view is left unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout or the cast throws ClassCastException, and every listed
         * id is looked up in that root.
         */
        @JvmStatic
        fun bind(root: View): ProductListBinding =
            ProductListBinding(
                root as LinearLayout,
                root.findViewById(R.id.fragment_product_list_toolbar),
                root.findViewById(R.id.fragment_product_list_toolbar_center_title),
                root.findViewById(R.id.fragment_product_list_orientation_toggle),
                root.findViewById(R.id.fragment_product_list_filter_button_toolbar),
                root.findViewById(R.id.fragment_product_list_basket_button_toolbar),
                root.findViewById(R.id.fragment_product_list_title_container),
                root.findViewById(R.id.fragment_product_list_toolbar_title),
                root.findViewById(R.id.fragment_product_list_filter_button),
                root.findViewById(R.id.fragment_product_list_list),
                root.findViewById(R.id.fragment_product_list_progress),
                root.findViewById(R.id.fragment_product_list_no_results_message),
            )
    }
}
