package app.checkout

import io.reactivex.Observable
import rx.operators.Resource

object FontTypeParser {
    /**
     * The stream as resources: first a loading one without data, then one loaded resource for
     * each value the stream emits.
     */
    @JvmStatic
    fun <T : Any> wrapObservable(observable: Observable<T>): Observable<Resource<T>> =
        observable
            .map { Resource(true, it) }
            .startWith(Resource<T>(false, null))
}
