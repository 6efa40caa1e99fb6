package app.barcode;

/**
 * Checked exception thrown when a {@link BarcodeWriter} cannot encode its contents.
 */
public final class WriterException extends Exception {

  /**
   * Thrown when contents cannot be encoded in the requested format.
   */
  public WriterException() {
    // do nothing
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable throwable) {
    super(throwable);
  }

}
