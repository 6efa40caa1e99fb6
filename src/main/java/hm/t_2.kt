package hm

/** Represents a function with six parameters of type [P1], [P2], [P3], [P4], [P5] and [P6]. */
interface t_2<in P1, in P2, in P3, in P4, in P5, in P6, out R> : kotlin.Function<R>
