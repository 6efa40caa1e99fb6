/*
 * Holds the latest min and max price pair; a new subscriber gets the last value at once.
 */
package app.account

import com.jakewharton.rxrelay2.BehaviorRelay

class PriceRangeHolder {
    @JvmField
    val range = BehaviorRelay.create<Pair<Double, Double>>()
}
