package presentation.basket.checkout

import logging.Logger

internal class BasketErrorHandler(){
    /**
     * Errors are only logged here; nothing is rethrown or shown to the user.
     */
    fun handle(error: Throwable) {
        Logger.instance.logError(error)
    }
}
