/*
 * Suspends for the source's first item; any thrown Exception, including completing empty, yields
 * null.
 */
package app.rx

import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.awaitFirst

suspend fun <T> awaitFirstCatching(source: ObservableSource<T>): T? =
    try {
        source.awaitFirst()
    } catch (exception: Exception) {
        null
    }
