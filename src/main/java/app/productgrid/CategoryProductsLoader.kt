/*
 * Maps each category a product grid receives to the stream of that category's products. apply
 * wraps the category in a ProductQuery, asks the grid view's products service to observe it, and
 * turns the resulting Flow into an RxJava 2 Observable by way of a Flowable.
 */
package app.productgrid

import app.imagemodule.ProductGridView
import app.product.ProductQuery
import com.dorravex.library.product.Product
import com.dorravex.model.Category
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.asFlowable

/**
 * The product grid module's flatMap step: the products of the emitted category, as the product
 * service observes them (its first page is fetched when the stream is subscribed).
 */
class CategoryProductsLoader(private val view: ProductGridView) : Function<Category, Observable<List<Product>>> {
    override fun apply(category: Category): Observable<List<Product>> =
        Observable.fromPublisher(view.productsService.observeProducts(ProductQuery.Category(category)).asFlowable())
}
