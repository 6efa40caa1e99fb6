package com.dorravex.presentation.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.ProductDescriptionBinding
import app.config.CoroutineScopeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import orders2.ViewState
import orders3.OrderRepository

/**
 * Loads the orders once, when the view model is created. State starts as Loading and then becomes
 * either Success or Error.
 */
class OrdersViewModel(
    private val ordersRepository: OrderRepository,
    val productDescriptionBinding: ProductDescriptionBinding,
    private val dispatcherProvider: CoroutineScopeProvider
) : ViewModel() {
    private val _state = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: StateFlow<ViewState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // Runs in viewModelScope, so the fetch is cancelled when the view model is
                // cleared.
                val orders = ordersRepository.fetchOrders()
                _state.value = ViewState.Success(orders)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // ignore
            } catch (e: Exception) {
                // Any other exception becomes Error, so the screen does not stay on Loading after
                // a failed fetch.
                _state.value = ViewState.Error
            }
        }
    }
}
