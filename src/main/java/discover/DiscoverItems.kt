package discover

import com.dorravex.model.Category
import app.config.StoreConfig

/**
 * With "squareImage", five categories give three rows: (1,2), (3,4), (5,null). Any other style
 * gives one row per category.
 */
fun buildItems(
    config: StoreConfig,
    categories: List<Category>
): List<DiscoverAdapterModel> {
    // Create a list of items from the models
    val items: List<DiscoverAdapterModel> = when (config.infoConfig.discoverStyle) {
        "squareImage" -> {
            // Two categories per row; with an odd count the last row holds only one
            val mutableCategoriesList = categories.toMutableList()
            val gridItems = mutableListOf<DiscoverAdapterModel>()
            while (mutableCategoriesList.isNotEmpty()) {
                // Items are removed from the front, so the original category order is kept.
                val categoryStart = mutableCategoriesList.removeAt(0)
                val categoryEnd = mutableCategoriesList.takeIf { it.isNotEmpty() }?.removeAt(0)
                gridItems += CategoryGridAdapterModel(categoryStart, categoryEnd)
            }
            gridItems
        }
        else -> {
            categories.map { CategoryAdapterModel(it) }
        }
    }
    return items
}
