/*
 * defer gives each subscriber its own retry count. With maxRetries 2, the first two errors each
 * resubscribe after delayMillis and the third reaches the subscriber; with 0, the first error
 * passes straight through.
 */
package retry

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Resubscribes after each error, delayMillis later, up to maxRetries times; the error after the
 * last retry goes on downstream.
 */
fun <T> Observable<T>.retryWithDelay(maxRetries: Int, delayMillis: Long): Observable<T> =
    Observable.defer {
        var retries = 0
        retryWhen { errors ->
            errors.flatMap { error ->
                if (++retries <= maxRetries) Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                else Observable.error(error)
            }
        }
    }
