package hm

/**
 * A function type with no arguments. q calls it and returns R.
 */
fun interface a_2<out R> : wl.a_2<R> {
  fun q(): R
}
