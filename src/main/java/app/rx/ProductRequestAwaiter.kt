package app.rx

import uk.n_2
import ym.a

/**
 * Any Exception thrown while awaiting becomes null instead of propagating.
 */
suspend fun <T> awaitFirstCatching(source: n_2<T>): T? =
    try {
        source.a()
    } catch (exception: Exception) {
        null
    }
