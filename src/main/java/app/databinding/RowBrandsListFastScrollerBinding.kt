/*
 * Finds the fast scroller's label and letter view by id on a given root and keeps them for the
 * brands list row.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import com.dorravex.ui.brands.FastScrollerLetterView
import com.lazyoaf.android.R

/**
 * The views of R.layout.row_brands_list_fast_scroller: the scroller's header label and the row of
 * letters.
 */
class RowBrandsListFastScrollerBinding private constructor(
    @JvmField val root: View,
    @JvmField val rowBrandsListFastScrollerLabel: TextView,
    @JvmField val rowBrandsListFastScrollerLettersContainer: FastScrollerLetterView,
) {
    companion object {
        /**
         * The view must be the row layout's root, because both children are looked up beneath it.
         */
        @JvmStatic
        fun bind(view: View): RowBrandsListFastScrollerBinding = RowBrandsListFastScrollerBinding(
            view,
            view.findViewById(R.id.rowBrandsListFastScrollerLabel),
            view.findViewById(R.id.rowBrandsListFastScrollerLettersContainer),
        )
    }
}
