package hm

/** Represents a function with three parameters of type [P1], [P2] and [P3]. */
fun interface q_2<in P1, in P2, in P3, out R> : kotlin.Function<R> {
  /**
   * Calls the function with all three arguments in declared order.
   */
  fun y(p1: P1, p2: P2, p3: P3): R
}
