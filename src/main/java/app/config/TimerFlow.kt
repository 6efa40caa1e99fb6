/*
 * Builds a flow that runs a suspending block on each tick of a coroutine ticker channel and emits
 * each result. The ticker is cancelled when ticking ends or fails, and also when the collector
 * stops listening.
 */
package app.config

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow

fun <T> timerFlow(
    delay: Long,
    initialDelay: Long = delay,
    context: CoroutineContext = EmptyCoroutineContext,
    mode: TickerMode = TickerMode.FIXED_PERIOD,
    block: suspend () -> T
): Flow<T> = channelFlow {
    // Both checks run when collection starts, so a negative delay fails the collector rather than
    // the caller of timerFlow.
    require(delay >= 0) { "Expected non-negative delay, but has $delay ms" }
    require(initialDelay >= 0) { "Expected non-negative initial delay, but has $initialDelay ms" }
    // initialDelay defaults to delay, so with a delay of 1000 the first value arrives after about
    // one second.
    val ticker = kotlinx.coroutines.channels.ticker(delay, initialDelay, context, mode)

    ticker.receiveAsFlow()
        .onCompletion { exception ->
            ticker.cancel()
            close(exception)
        }
        .collect {
            // The block runs once per tick, and send suspends until the collector takes the value.
            send(block())
        }

    // This keeps the producer open until the channel closes, then cancels the ticker again as a
    // final cleanup.
    awaitClose { ticker.cancel() }
}
