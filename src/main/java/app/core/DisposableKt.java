/*
 * runChecked throws NullPointerException, with name or varName as the message, when the receiver
 * or the composite is null; otherwise it adds the disposable argument to the composite.
 */
package app.core;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableKt {

  public static void runChecked(Disposable $this$runChecked, String name, CompositeDisposable compositeDisposable, String varName, Disposable disposable) {
    Objects.requireNonNull($this$runChecked, name);
    Objects.requireNonNull(compositeDisposable, varName);
    compositeDisposable.add(disposable);
  }

}
