/*
 * Keeps no state: each call returns RxJava's shared io scheduler or Android's main-thread
 * scheduler.
 */
package app.config

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers screens subscribe and observe on: io for work, the main thread for results.
 */
class ScheduleProvider {
    fun io(): Scheduler = Schedulers.io()

    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
