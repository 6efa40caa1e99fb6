package app.shopify

import com.dorravex.model.config.CategoryMenu
import io.reactivex.Observable

/**
 * The backend's store menus (such as the brands menu), looked up by handle.
 */
interface ShopifyApi {
    fun getMenu(handle: String): Observable<CategoryMenu>
}
