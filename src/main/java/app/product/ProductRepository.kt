package app.product

import com.dorravex.library.product.Product
import io.reactivex.Observable

/**
 * Single products for the product page, its modules and the screens that open a product by id or
 * by handle. [ProductService] implements it.
 */
interface ProductRepository {

    /**
     * Emits the product with the given id; an error when no product has it.
     */
    fun fetchProduct(productId: String): Observable<Product>

    /**
     * Emits the product with the given handle, an already loaded one first when there is one.
     */
    fun fetchProductByHandle(handle: String): Observable<Product>

    /**
     * Emits the product with the given id again and again, fetched afresh each time, so an
     * auction's price keeps updating while it is collected.
     */
    fun pollProduct(productId: String): Observable<Product>
}
