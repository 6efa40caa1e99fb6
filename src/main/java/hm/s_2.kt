package hm

/** Represents a function with five parameters of type [P1], [P2], [P3], [P4] and [P5]. */
fun interface s_2<in P1, in P2, in P3, in P4, in P5, out R> : kotlin.Function<R> {
  /**
   * Calls the function with all five arguments in declared order.
   */
  fun W(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
