package app.account

import app.history.UndoHistory

class PriceRangeHolder {
    /**
     * Holds price ranges as (low, high) pairs with undo history.
     */
    val range = UndoHistory<Pair<Double, Double>>()
}
