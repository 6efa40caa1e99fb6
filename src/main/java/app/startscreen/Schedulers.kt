package app.startscreen

import io.reactivex.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** Work on the IO scheduler, results on the main thread (DensityUtils.applyDefaultSchedulers). */
fun <T> Observable<T>.applySchedulers(): Observable<T> = DensityUtils.applyDefaultSchedulers(this)

/** The same for RxJava 3 streams (the category repository's): IO for the work, main for results. */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.applySchedulers(): io.reactivex.rxjava3.core.Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
