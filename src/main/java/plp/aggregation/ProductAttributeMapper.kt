/*
 * Two conversions for ProductCellMapper. Both date formats are built once per mapper with the
 * default locale of that moment, so month names follow that locale. A later locale change doesn't
 * alter them.
 */
package plp.aggregation

import app.product.options.ProductVariationOptionState
import com.dorravex.library.product.OptionValueConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Maps a variation's options and pre-order date for [ProductCellMapper]: a storefront date
 * ("2024-03-05") becomes a short one ("Mar 05"); options keep only those with a name and a value.
 */
class ProductAttributeMapper {
    private val storefrontDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val shortDate = SimpleDateFormat("MMM dd", Locale.getDefault())

    /**
     * Throws IllegalArgumentException for a date that isn't yyyy-MM-dd.
     */
    fun formatToShopifyDate(date: String): String =
        try {
            // parse reads from the start and ignores trailing text, so "2024-03-05T10:00:00Z"
            // gives the same short date as "2024-03-05".
            shortDate.format(storefrontDate.parse(date)!!)
        } catch (e: ParseException) {
            // The ParseException is kept as the cause.
            throw IllegalArgumentException(e)
        }

    /**
     * Null entries and entries with a blank name or value are skipped; the order is kept.
     */
    fun mapAttributes(options: List<OptionValueConfig?>): List<ProductVariationOptionState> =
        options.mapNotNull { option ->
            option?.takeIf { it.name.isNotBlank() && it.value.isNotBlank() }
                ?.let { ProductVariationOptionState(it.name, it.value) }
        }
}
