/*
 * Function type taking two parameters, producing its result through V.
 */
package hm

fun interface p_2<in P1, in P2, out R> : kotlin.Function<R> {
  fun V(p1: P1, p2: P2): R
}
