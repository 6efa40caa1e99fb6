package extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Delivers the stream's items on the main thread, where views may be touched. */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
