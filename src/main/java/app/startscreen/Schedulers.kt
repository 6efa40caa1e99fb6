package app.startscreen

import io.reactivex.Observable

/** Work on the IO scheduler, results on the main thread (DensityUtils.applyDefaultSchedulers). */
fun <T> Observable<T>.applySchedulers(): Observable<T> = DensityUtils.applyDefaultSchedulers(this)
