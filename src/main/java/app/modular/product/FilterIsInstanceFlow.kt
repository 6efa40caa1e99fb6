/*
 * A Flow that collects upstream again on each collect call and passes on only
 * ProductViewState.Ready values, dropping every other value.
 */
package app.modular.product

import app.productview.state.ProductViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            if (value is ProductViewState.Ready) {
                collector.emit(value)
            }
        }
    }
}
