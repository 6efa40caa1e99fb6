package util.function;

/**
 * A functional interface similar to {@link java.util.function.BiFunction} but which can throw an
 * {@link Exception}.
 */
public interface ThrowingBiFunction<T1, T2, R> {
  /**
   * A two-argument function whose checked exceptions propagate to the caller.
   */
  R apply(T1 t, T2 u) throws Exception;
}
