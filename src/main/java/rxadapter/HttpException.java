package rxadapter;

import mo.h_2;
import mo.z_2;

@Deprecated
public final class HttpException extends h_2 {
  /**
   * BodyObservable raises this for a response whose a() is false.
   */
  public HttpException(z_2<?> response) {
    super(response);
  }
}
