package rxadapter;

import mo.z_2;

import uk.k_2;
import uk.o_2;

/**
 * Emits the single response that d() returns, then completes. Each subscriber gets its own clone
 * of the call.
 */
public final class CallEnqueueObservable<T> extends k_2<z_2<T>> {
  public final mo.b_2<T> originalCall;

  public CallEnqueueObservable(mo.b_2<T> originalCall) {
    this.originalCall = originalCall;
  }

  @Override
  public void w(o_2<? super z_2<T>> observer) {
    // Clone the call for each new observer.
    mo.b_2<T> call = originalCall.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.d(disposable);
    // The observer may dispose inside d(). The call is then never executed.
    if (disposable.disposed) {
      return;
    }
    boolean terminated = false;
    try {
      z_2<T> response = call.d();
      if (!disposable.disposed) {
        observer.e(response);
      }
      if (!disposable.disposed) {
        // Marked before b(), so an exception thrown from the observer's completion goes to
        // nl.a_2.b instead of becoming a second error.
        terminated = true;
        observer.b();
      }
    } catch (Throwable t) {
      bk.b_2.Q(t);
      if (terminated) {
        nl.a_2.b(t);
      } else if (!disposable.disposed) {
        try {
          observer.a(t);
        } catch (Throwable inner) {
          bk.b_2.Q(inner);
          nl.a_2.b(new yk.a_2(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements xk.b_2 {
    public final mo.b_2<?> call;
    /**
     * Volatile so that a dispose() from another thread is seen by the checks in w().
     */
    public volatile boolean disposed;

    public CallDisposable(mo.b_2<?> call) {
      this.call = call;
    }

    @Override
    public void dispose() {
      disposed = true;
      call.cancel();
    }
  }
}
