package formatting

import android.widget.TextView
import app.bookmarks.BookmarkUtils
import com.dorravex.library.product.ProductVariationConfig

/*
 * The price text helpers of BookmarkUtils in the extension form the product cell calls them in.
 */

/** Blurs the text instead of hiding it, so the view keeps its size (BookmarkUtils.applyBlur). */
fun TextView.applyBlur() = BookmarkUtils.applyBlur(this)

/** Strikes the text through, keeping the other paint flags (BookmarkUtils.applyStrikeThrough). */
fun TextView.strikeThrough() = BookmarkUtils.applyStrikeThrough(this)

/** The whole-number percentage off the original price, e.g. "25" (BookmarkUtils.getDiscountPercentage). */
fun ProductVariationConfig.findDiscountPercentage(): String = BookmarkUtils.getDiscountPercentage(this)
