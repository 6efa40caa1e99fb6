package hm

/**
 * Represents a function with nine parameters of type [P1], [P2], [P3], [P4], [P5], [P6], [P7], [P8]
 * and [P9].
 */
interface w_2<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> :
  kotlin.Function<R>
