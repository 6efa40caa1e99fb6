package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Emits the single response that execute() returns, then completes. Each subscriber gets its own clone
 * of the call.
 */
public final class CallEnqueueObservable<T> extends Observable<Response<T>> {
  public final Call<T> originalCall;

  public CallEnqueueObservable(Call<T> originalCall) {
    this.originalCall = originalCall;
  }

  @Override
  public void subscribeActual(Observer<? super Response<T>> observer) {
    // Clone the call for each new observer.
    Call<T> call = originalCall.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.onSubscribe(disposable);
    // The observer may dispose inside onSubscribe(). The call is then never executed.
    if (disposable.disposed) {
      return;
    }
    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      if (!disposable.disposed) {
        observer.onNext(response);
      }
      if (!disposable.disposed) {
        // Marked before onComplete(), so an exception thrown from the observer's completion goes to
        // RxJavaPlugins.onError instead of becoming a second error.
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      Exceptions.throwIfFatal(t);
      if (terminated) {
        RxJavaPlugins.onError(t);
      } else if (!disposable.disposed) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    public final Call<?> call;
    /**
     * Volatile so that a dispose() from another thread is seen by the checks in subscribeActual().
     */
    public volatile boolean disposed;

    public CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override
    public void dispose() {
      disposed = true;
      call.cancel();
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }
}
