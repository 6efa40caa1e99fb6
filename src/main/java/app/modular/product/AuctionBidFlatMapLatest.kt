/*
 * Forwards to the collector each value of a timerFlow with a 1000 ms period, whose block is the
 * check method of a PlaceBidStatusCheck built from the button and this ready state.
 */
package app.modular.product

import app.config.timerFlow
import app.productview.state.ProductViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.util.concurrent.TimeUnit

/**
 * Maps each ready state to a timer flow that ticks every second.
 */
class AuctionBidFlatMapLatest(private val buttonState: VFixedWidthButton) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, bidState: ProductViewState.Ready) {
        collector.emitAll(
            timerFlow(
                TimeUnit.SECONDS.toMillis(1),
                block = PlaceBidStatusCheck(buttonState, bidState)::check
            )
        )
    }
}
