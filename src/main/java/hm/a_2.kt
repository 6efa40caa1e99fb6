/*
 * Single-method function type with no parameters, invoked through q.
 */
package hm

fun interface a_2<out R> : kotlin.Function<R> {
  fun q(): R
}
