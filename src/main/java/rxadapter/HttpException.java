package rxadapter;

import retrofit2.Response;

@Deprecated
public final class HttpException extends retrofit2.HttpException {
  /**
   * BodyObservable raises this for a response whose isSuccessful() is false.
   */
  public HttpException(Response<?> response) {
    super(response);
  }
}
