package discover

import com.dorravex.model.Category

/**
 * Two categories side by side in the discover grid; the end one is null when the count is odd.
 */
data class CategoryGridAdapterModel(
    val categoryStart: Category,
    val categoryEnd: Category?,
) : DiscoverAdapterModel()
