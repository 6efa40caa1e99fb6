package util.function;

/**
 * A functional interface similar to {@link java.util.function.Function} but which can throw an
 * {@link Exception}.
 */
public interface Action2<T, R> {
  /**
   * A one-argument mapping to R whose checked exceptions reach the caller.
   */
  R apply(T t) throws Exception;
}
