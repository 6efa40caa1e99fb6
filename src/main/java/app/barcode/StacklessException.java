package app.barcode;

/**
 * Parent class which doesn't have a stack trace
 */
public abstract class StacklessException extends Exception {

  /**
   * Empty array shared by all subclasses so setting an empty stack trace allocates nothing.
   */
  public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

  /**
   * True when running under the Surefire test runner.
   */
  public static final boolean IS_TEST_ENVIRONMENT =
      System.getProperty("surefire.test.class.path") != null;

  /**
   * Returning without capturing skips the costly stack walk for every subclass; final so
   * subclasses cannot restore it.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
