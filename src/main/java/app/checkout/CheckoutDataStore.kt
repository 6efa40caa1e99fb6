package app.checkout

import app.events.ProductSearchSource

/**
 * Checkout data keyed by a string, together with an event source of strings.
 */
class CheckoutDataStore {
  var events = ProductSearchSource<String>()
  var checkoutDataByKey: MutableMap<String, CheckoutData> = mutableMapOf()
}
