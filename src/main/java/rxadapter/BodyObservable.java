package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

/**
 * Emits only response bodies. A response whose isSuccessful() is false becomes an HttpException error instead
 * of an item.
 */
public final class BodyObservable<T> extends Observable<T> {
  public final Observable<Response<T>> upstream;

  public BodyObservable(Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void subscribeActual(Observer<? super T> observer) {
    upstream.subscribe(new BodyObserver<T>(observer));
  }

  public static class BodyObserver<R> implements Observer<Response<R>> {
    public final Observer<? super R> observer;
    public boolean terminated;

    public BodyObserver(Observer<? super R> observer) {
      this.observer = observer;
    }

    @Override public void onSubscribe(Disposable disposable) {
      observer.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> response) {
      if (response.isSuccessful()) {
        observer.onNext(response.body());
      } else {
        // Set before the error is forwarded, so a later completion or error from upstream is not
        // passed on a second time.
        terminated = true;
        Throwable t = new HttpException(response);
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          // If the observer throws while handling the error, both throwables are combined and
          // handed to RxJavaPlugins.onError rather than rethrown.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override public void onComplete() {
      if (!terminated) {
        observer.onComplete();
      }
    }

    @Override public void onError(Throwable throwable) {
      if (!terminated) {
        observer.onError(throwable);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        //noinspection UnnecessaryInitCause
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
