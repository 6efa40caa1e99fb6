package orders2

// Orders are sorted by the declaration order of their status.
class StatusComparator : Comparator<OrderState> {
    /**
     * Ascending ordinal, so reordering the Status constants changes the list order.
     */
    override fun compare(o1: OrderState, o2: OrderState) = compareValues(o1.status.ordinal, o2.status.ordinal)
}
