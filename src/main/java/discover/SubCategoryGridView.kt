/*
 * Inflates the three-column grid layout into itself during construction, so all three columns
 * exist as soon as the constructor returns.
 */
package discover

import android.content.Context
import android.util.AttributeSet
import com.lazyoaf.android.R

/**
 * Three columns (column1Layout to column3Layout) that the split shop menu fills with category
 * cells.
 */
class SubCategoryGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HiltGeneratedFrameLayout(context, attrs, 0, 0) {

    init {
        inflate(context, R.layout.view_sub_category_grid, this)
    }
}
