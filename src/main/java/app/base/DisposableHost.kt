package app.base

import reactive.CompositeDisposable

/**
 * Lets shared code attach subscriptions to the host's creation-to-destruction lifetime.
 */
interface DisposableHost {
    val createDestroyDisposable: CompositeDisposable
}
