package hm

/** Represents a function with one parameter of type [P1]. */
fun interface l_2<in P1, out R> : kotlin.Function<R> {
  /**
   * Calls the function with its single argument and returns R.
   */
  fun B(p1: P1): R
}
