/*
 * Supplies the coroutine dispatcher that implementers choose for running coroutine work.
 */
package app.config

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineScopeProvider {
    val dispatcher: CoroutineDispatcher
}
