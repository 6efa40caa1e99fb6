/*
 * ResultObserver sits between upstream and the subscriber: onSubscribe passes the upstream
 * Disposable straight through, each response is wrapped with Result.response, and an upstream
 * error becomes a Result.error item followed by onComplete, so the subscriber's onError is reached
 * only when building or delivering that error item throws.
 */
package rxadapter;

import java.util.Objects;

import retrofit2.adapter.rxjava2.Result;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

/**
 * Turns every response and every upstream error into a Result item, so the observer receives
 * errors as values followed by completion.
 */
public final class ResultObservable<T> extends Observable<Result<T>> {
  public final Observable<Response<T>> upstream;

  public ResultObservable(Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void subscribeActual(Observer<? super Result<T>> observer) {
    upstream.subscribe(new ResultObserver<T>(observer));
  }

  /**
   * Holds no state, so terminal events are forwarded as they arrive.
   */
  public static class ResultObserver<R> implements Observer<Response<R>> {
    public final Observer<? super Result<R>> observer;

    public ResultObserver(Observer<? super Result<R>> observer) {
      this.observer = observer;
    }

    @Override public void onSubscribe(Disposable disposable) {
      observer.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> response) {
      // A null response throws here, back into the upstream's onNext.
      Objects.requireNonNull(response, "response == null");
      observer.onNext(Result.response(response));
    }

    @Override public void onError(Throwable throwable) {
      try {
        Objects.requireNonNull(throwable, "error == null");
        // A Result carrying the error, with a null response.
        observer.onNext(Result.error(throwable));
      } catch (Throwable t) {
        // If wrapping or delivering the error fails, that failure goes to onError, and completion
        // is skipped by the return.
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          // A second failure inside the subscriber's onError is combined with the first and given
          // to RxJavaPlugins.onError.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
        return;
      }
      observer.onComplete();
    }

    @Override public void onComplete() {
      observer.onComplete();
    }
  }
}
