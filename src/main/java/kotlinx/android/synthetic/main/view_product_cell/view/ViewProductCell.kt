/*
 * A layout lacking one of these ids still inflates; the lookup only runs when that property is
 * read, so the gap shows at that read rather than at inflation. Each read searches the cell's
 * subtree again.
 */
package kotlinx.android.synthetic.main.view_product_cell.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorravex.ui.basket.BookmarkView
import com.lazyoaf.android.R

/*
 * Views of layout view_product_cell as Kotlin's synthetic view import gave them: each is found by
 * id in the view that holds the inflated layout. Every other product cell layout
 * (view_product_cell_list, _reversed, _reversed_centred, _reversed_image, _standard_v2,
 * _single_line_prices) carries the same ids, so these serve whichever one ProductCellView inflated.
 */
val View.clickableLayout: ConstraintLayout get() = findViewById(R.id.clickableLayout)
val View.imageView: ImageView get() = findViewById(R.id.imageView)
val View.cornerTagV2ImageView: ImageView get() = findViewById(R.id.cornerTagV2ImageView)
/**
 * The three corner tags are separate views, so their visibilities are independent of each other.
 */
val View.outOfStockCornerTag: TextView get() = findViewById(R.id.outOfStockCornerTag)
val View.onSaleCornerTag: TextView get() = findViewById(R.id.onSaleCornerTag)
val View.newProductCornerTag: TextView get() = findViewById(R.id.newProductCornerTag)
val View.productCellTagLayout: LinearLayout get() = findViewById(R.id.productCellTagLayout)
val View.bookmarkView: BookmarkView get() = findViewById(R.id.bookmarkView)
val View.vendorTextView: TextView get() = findViewById(R.id.vendorTextView)
val View.subtitleTextView: TextView get() = findViewById(R.id.subtitleTextView)
/**
 * Current and original price are separate TextViews, so text effects such as strike-through apply
 * to one without touching the other.
 */
val View.priceTextView: TextView get() = findViewById(R.id.priceTextView)
val View.originalPriceTextView: TextView get() = findViewById(R.id.originalPriceTextView)
val View.percentageDiscountTextView: TextView get() = findViewById(R.id.percentageDiscountTextView)
/**
 * quickAdd is a TextView and quickAddButton an ImageView under separate ids.
 */
val View.quickAdd: TextView get() = findViewById(R.id.quickAdd)
val View.quickAddButton: ImageView get() = findViewById(R.id.quickAddButton)
