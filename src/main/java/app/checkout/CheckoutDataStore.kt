/*
 * Holds a string event relay and CheckoutData entries by string key.
 */
package app.checkout

import com.jakewharton.rxrelay2.PublishRelay

class CheckoutDataStore {
  var events = PublishRelay.create<String>()
  var checkoutDataByKey: MutableMap<String, CheckoutData> = mutableMapOf()
}
