package app.catalog

import com.dorravex.model.config.CategoryMenu
import reactive.Flow

interface CategoryMenuEndpoint {
    /**
     * Returns the category menu for the given handle as a stream.
     */
    fun fetchCategoryMenu(handle: String): Flow<CategoryMenu>
}
