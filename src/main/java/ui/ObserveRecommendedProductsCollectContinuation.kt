/*
 * Sends ProductsFromOrdersState.Loading to whichever ProductsFromOrdersState collector it extends.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ProductsFromOrdersState>.emitLoading() {
    emit(ProductsFromOrdersState.Loading)
}
