/*
 * Generic type over two parameters that declares no methods and so carries no behavior.
 */
package util.function;

public interface ThrowingBiConsumer<T1, T2> {
}
