package app.barcode;

/**
 * A stackless exception that is shared as a single instance outside of tests.
 */
public final class LightweightException extends StacklessException {

  /**
   * Shared instance used outside tests, so throwing it allocates nothing and records no stack.
   */
  public static final LightweightException INSTANCE = new LightweightException();

  static {
    INSTANCE.setStackTrace(NO_STACK_TRACE);
  }

  public LightweightException() {
    // do nothing
  }

  /**
   * Tests get a fresh instance each call so failures in one test cannot leak state into another.
   */
  public static LightweightException getInstance() {
    return IS_TEST_ENVIRONMENT ? new LightweightException() : INSTANCE;
  }

}
