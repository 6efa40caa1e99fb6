/*
 * Lets a lifecycle owner expose the composite that holds its lifetime-bound subscriptions.
 */
package app.base

import io.reactivex.disposables.CompositeDisposable

interface DisposableHost {
    val createDestroyDisposables: CompositeDisposable
}
