/*
 * Provides a coroutine dispatcher for the scope provider, and the getter returns Dispatchers.IO on
 * each access.
 */
package rx.operators

import app.config.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MainDispatcherProvider : CoroutineScopeProvider {
    override val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
}
