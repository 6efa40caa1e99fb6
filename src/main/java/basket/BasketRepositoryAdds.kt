package basket

import com.dorravex.library.product.Product

/*
 * One-tap adds to the basket: a single unit of the given variation, with the repository's answer
 * (added, out of stock, ...), as the product cell's quick add and the product list's add button
 * call them.
 */

/** Adds one unit of the variation (BasketRepository.addItem with quantity 1). */
fun BasketRepository.addToBasket(product: Product, variationId: String): BasketRepository.AddToBasketResult =
    addItem(product, variationId, 1)

/** Adds one unit of the variation (BasketRepository.addItem with quantity 1). */
fun BasketRepository.createAddToBasketResult(product: Product, variationId: String): BasketRepository.AddToBasketResult =
    addItem(product, variationId, 1)
