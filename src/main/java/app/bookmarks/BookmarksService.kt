/*
 * Turns the stored bookmarks into ProductBookmark lists. It rereads the repository on subscribe
 * and on every change, then fetches the matching products on the IO scheduler.
 */
package app.bookmarks

import app.bookmarks2.BookmarkRepository
import app.product.ProductsService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

class BookmarksService(
    val bookmarkRepository: BookmarkRepository,
    val productsService: ProductsService
) {
  fun observeBookmarks(): Observable<List<ProductBookmark>> {
    // Emit once on subscribe and again whenever the stored bookmarks change
    return bookmarkRepository.recentBookmarks
        .map { Unit }
        .startWith(Unit)
        .map { bookmarkRepository.bookmarks() }
        .observeOn(Schedulers.io())
        .map { bookmarks ->
          val products = runBlocking {
            // runBlocking blocks the IO thread while the suspend fetch completes, keeping the
            // stream synchronous.
            productsService.fetchProductsByIds(bookmarks.map { it.productId })
          }
          // Keeps stored order and drops bookmarks whose product was not returned. For example,
          // ids [a, b, c] with only a and c fetched yield two entries.
          bookmarks.mapNotNull { bookmark ->
            val product =
                products.find { it.id == bookmark.productId }
            product?.let { ProductBookmark(product = it, variationId = bookmark.variationId) }
          }
        }
  }
}
