/*
 * Turns errors into delayed retries or a final failure for RxJava streams. A mode 0 instance takes
 * an Observable of errors and flatMaps it into a mode 1 instance, which maps each error to a timer
 * while attempts remain, or to an Observable that re-emits the error. The retryCount holder is
 * passed by reference to that mode 1 instance, so attempts add up across all errors it handles.
 */
package rx.operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;
import org.jetbrains.annotations.NotNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RetryWithDelay implements Function {

    // 0: maps the error stream, otherwise: handles a single error
    public final int mode;
    @NotNull
    public final Ref.IntRef retryCount;
    public final int maxRetries;
    public final int delayMillis;

    public RetryWithDelay(@NotNull Ref.IntRef retryCount, int maxRetries, int delayMillis, int mode) {
        this.mode = mode;
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    @NotNull
    public final Object apply(@NotNull Object obj) {
        Observable timer;
        switch (mode) {
            case 0:
                return ((Observable) obj).flatMap(new RetryWithDelay(this.retryCount, this.maxRetries, this.delayMillis, 1));
            default:
                Throwable throwable = (Throwable) obj;
                // The count is incremented before the comparison: starting from 0 with maxRetries
                // 3, the first two errors each wait delayMillis and the third is re-emitted as an
                // error.
                int attempts = this.retryCount.element + 1;
                this.retryCount.element = attempts;
                if (attempts < this.maxRetries) {
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    Scheduler time = Schedulers.computation();
                    Objects.requireNonNull(timeUnit, "unit is null");
                    Objects.requireNonNull(time, "scheduler is null");
                    // A negative delay is clamped to 0; the timer runs on the computation
                    // scheduler and its single emission signals that the retry can go ahead.
                    timer = new ObservableTimer(Math.max(this.delayMillis, 0L), timeUnit, time);
                } else {
                    // Emits the same throwable that arrived, so the original failure is what ends
                    // the retries.
                    timer = new ObservableError(Functions.justSupplier(throwable));
                }
                return timer;
        }
    }

}
