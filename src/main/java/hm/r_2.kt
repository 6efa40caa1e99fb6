package hm

/** Represents a function with four parameters of type [P1], [P2], [P3] and [P4]. */
fun interface r_2<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R> {
  /**
   * Calls the function with all four arguments in declared order.
   */
  fun H(p1: P1, p2: P2, p3: P3, p4: P4): R
}
