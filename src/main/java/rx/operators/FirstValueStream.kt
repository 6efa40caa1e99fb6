/*
 * Holds a value together with a flag saying whether it came first.
 */
package rx.operators

data class FirstValueStream<T>(val isFirstValue: Boolean, val value: T)
