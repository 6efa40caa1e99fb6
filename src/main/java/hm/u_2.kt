package hm

/**
 * Represents a function with seven parameters of type [P1], [P2], [P3], [P4], [P5], [P6] and [P7].
 */
interface u_2<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : kotlin.Function<R>
