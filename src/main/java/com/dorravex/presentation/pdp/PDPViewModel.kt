package com.dorravex.presentation.pdp

import androidx.lifecycle.ViewModel
import app.config.RecentlyViewedRepository
import app.pdp.setup.PdpStateMapper
import app.pdp.setup.ProductState
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PDPViewModel(
    private val recentlyViewedRepository: RecentlyViewedRepository,
    private val pdpStateMapper: PdpStateMapper
) : ViewModel() {

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modularProductViewModel: ModularProductViewViewModel

    private val _state =
        MutableStateFlow<ProductState>(ProductState.Loading)
    /**
     * Exposed as a read-only Flow so only this class can change the state, which starts at
     * Loading.
     */
    val state: Flow<ProductState> = _state
}
