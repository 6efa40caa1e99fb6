package productcell

import com.dorravex.library.product.Product

/**
 * The price a shopper sees for the product as a whole: the price of its cheapest variation, as
 * auctions show it (ProductInfoBarView), or null when it has no variations.
 */
fun Product.consumerPrice(): Double? = findCheapestVariation()?.price
