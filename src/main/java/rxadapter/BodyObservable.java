package rxadapter;

import mo.z_2;

import uk.k_2;
import uk.o_2;

/**
 * Emits only response bodies. A response whose a() is false becomes an HttpException error instead
 * of an item.
 */
public final class BodyObservable<T> extends k_2<T> {
  public final k_2<z_2<T>> upstream;

  public BodyObservable(k_2<z_2<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void w(o_2<? super T> observer) {
    upstream.f(new BodyObserver<T>(observer));
  }

  public static class BodyObserver<R> implements o_2<z_2<R>> {
    public final o_2<? super R> observer;
    public boolean terminated;

    public BodyObserver(o_2<? super R> observer) {
      this.observer = observer;
    }

    @Override public void d(xk.b_2 disposable) {
      observer.d(disposable);
    }

    @Override public void e(z_2<R> response) {
      if (response.a()) {
        observer.e(response.b);
      } else {
        // Set before the error is forwarded, so a later completion or error from upstream is not
        // passed on a second time.
        terminated = true;
        Throwable t = new HttpException(response);
        try {
          observer.a(t);
        } catch (Throwable inner) {
          // If the observer throws while handling the error, both throwables are combined and
          // handed to nl.a_2.b rather than rethrown.
          bk.b_2.Q(inner);
          nl.a_2.b(new yk.a_2(t, inner));
        }
      }
    }

    @Override public void b() {
      if (!terminated) {
        observer.b();
      }
    }

    @Override public void a(Throwable throwable) {
      if (!terminated) {
        observer.a(throwable);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        //noinspection UnnecessaryInitCause
        broken.initCause(throwable);
        nl.a_2.b(broken);
      }
    }
  }
}
