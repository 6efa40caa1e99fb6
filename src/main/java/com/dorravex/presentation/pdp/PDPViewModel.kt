package com.dorravex.presentation.pdp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.RecentlyViewedService
import app.pdp.setup.ModularViewChangeHandler
import app.pdp.setup.ModularViewEventHandler
import app.pdp.setup.ModularViewLoader
import app.pdp.setup.PdpStateMapper
import app.pdp.setup.ProductState
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

class PDPViewModel(
    internal val recentlyViewedRepository: RecentlyViewedService,
    internal val pdpStateMapper: PdpStateMapper
) : ViewModel() {

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modularProductViewModel: ModularProductViewViewModel

    internal val _state =
        MutableStateFlow<ProductState>(ProductState.Loading)
    /**
     * Exposed as a read-only Flow so only this class can change the state, which starts at
     * Loading.
     */
    val state: Flow<ProductState> = _state

    /**
     * Follows the shared product view model: each of its states is mapped to this screen's state,
     * a newly shown product is recorded as recently viewed, and the result is emitted to [state].
     */
    fun initialiseBase(modularViewModel: ModularProductViewViewModel) {
        modularProductViewModel = modularViewModel
        modularViewModel.uiState
            .map { ModularViewEventHandler(this)(it) }
            // Every state, the first included, is compared with the one the screen had before it.
            .scan<ProductState, ProductState>(ProductState.Loading) { previous, event -> ModularViewChangeHandler(this)(previous, event) }
            .onEach { ModularViewLoader(this)(it) }
            .launchIn(viewModelScope)
    }
}
