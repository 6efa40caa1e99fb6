package com.dorravex.presentation.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.ProductDescriptionBinding
import app.config.CoroutineScopeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import orders2.OrderState
import orders2.ViewState
import orders2.loadData
import orders3.OrderRepository

/**
 * Loads the orders when the view model is created and again on loadOrders. State starts as
 * Loading and then becomes either Ready or Error (see loadData).
 */
class OrdersViewModel(
    val orderRepository: OrderRepository,
    val descriptionBinding: ProductDescriptionBinding,
    val dispatchers: CoroutineScopeProvider
) : ViewModel() {
    val viewState = MutableStateFlow<ViewState>(ViewState.Loading)

    init {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is
        // cleared.
        loadData()
    }

    fun loadOrders() {
        loadData()
    }

    /**
     * The order with this id once the orders are ready; null before that or when no order has it.
     */
    fun order(orderId: String): Flow<OrderState?> =
        viewState.map { state -> (state as? ViewState.Ready)?.orders?.find { it.orderId == orderId } }
}
