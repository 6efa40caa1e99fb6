/*
 * Pushes a state onto the view model's uiState so that its collectors receive it.
 */
package ui

import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel

internal suspend fun publishState(state: ProductsFromOrdersState, viewModel: ProductsFromOrdersViewModel) {
    viewModel.uiState.emit(state)
}
