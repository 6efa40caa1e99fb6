package rxadapter;

import java.util.Objects;

import mo.z_2;

import uk.k_2;
import uk.o_2;

/**
 * Turns every response and every upstream error into a MultiHolder item, so the observer receives
 * errors as values followed by completion.
 */
public final class ResultObservable<T> extends k_2<MultiHolder<T>> {
  public final k_2<z_2<T>> upstream;

  public ResultObservable(k_2<z_2<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void w(o_2<? super MultiHolder<T>> observer) {
    upstream.f(new ResultObserver<T>(observer));
  }

  public static class ResultObserver<R> implements o_2<z_2<R>> {
    public final o_2<? super MultiHolder<R>> observer;

    public ResultObserver(o_2<? super MultiHolder<R>> observer) {
      this.observer = observer;
    }

    @Override public void d(xk.b_2 disposable) {
      observer.d(disposable);
    }

    @Override public void e(z_2<R> response) {
      Objects.requireNonNull(response, "response == null");
      observer.e(new MultiHolder<>(response, null));
    }

    @Override public void a(Throwable throwable) {
      try {
        Objects.requireNonNull(throwable, "error == null");
        // A kind 0 holder carrying the error, with a null response.
        observer.e(new MultiHolder<>(null, throwable));
      } catch (Throwable t) {
        // If building or delivering the item fails, that failure becomes the stream's error and
        // completion is skipped.
        try {
          observer.a(t);
        } catch (Throwable inner) {
          bk.b_2.Q(inner);
          nl.a_2.b(new yk.a_2(t, inner));
        }
        return;
      }
      observer.b();
    }

    @Override public void b() {
      observer.b();
    }
  }
}
