/*
 * Logs any throwable it is given as an error through Timber.
 */
package presentation.basket.checkout

import timber.log.Timber
internal class BasketErrorHandler(){
    fun handle(error: Throwable) {
        Timber.e(error)
    }
}
