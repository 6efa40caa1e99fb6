package app.startscreen

import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * An RxJava 3 stream (the category repository's) as an RxJava 2 one, for the chains that go on
 * with RxJava 2 operators and callbacks.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toRxJava2(): Observable<T> =
    Observable.fromPublisher(toFlowable(BackpressureStrategy.BUFFER))
