package util.function;

/**
 * A functional interface similar to {@link java.util.function.Consumer} but which can throw an
 * {@link Exception}.
 */
public interface Consumer<T> {
  /**
   * The method is named accept2, not accept, yet lambdas still fit.
   */
  void accept2(T t) throws Exception;
}
