package util.function;

/**
 * A functional interface similar to {@link java.util.function.Predicate} but which can throw an
 * {@link Exception}.
 */
public interface ThrowingPredicate<T> {
  /**
   * Callers must handle a thrown Exception as well as a false result.
   */
  boolean test(T t) throws Exception;
}
