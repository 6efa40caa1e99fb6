package discover

import com.dorravex.model.Category

/**
 * One category shown as a row of the discover list.
 */
data class CategoryAdapterModel(val category: Category) : DiscoverAdapterModel()
