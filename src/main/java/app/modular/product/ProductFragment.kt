/*
 * Shows a product's variation selector tray as a Compose bottom sheet. The view model is resolved
 * from the host activity, so it outlives this sheet and is shared with anything else scoped to
 * that activity. onCreateView renders uiState, starting at Loading. onViewCreated collects one-off
 * events, forwards basket results to the handler and then closes the sheet.
 */
package app.modular.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.StoreConfig
import app.productview.state.ProductEvent
import app.productview.state.ProductViewState
import app.ui.util.AddToBasketResultHandler
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProductFragment : HiltBottomSheet(){

    internal val viewModel: ModularProductViewViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Read during composition, so it must be assigned before the view is created, or the lateinit
     * access throws.
     */
    lateinit var storeConfig: StoreConfig

    /**
     * Used only for BasketUpdated events, so it must be assigned before any such event arrives.
     */
    lateinit var addToBasketViewUtil: AddToBasketResultHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.uiState.collectAsState(initial = ProductViewState.Loading)
                VariationSelectorTray(
                    theme = storeConfig.theme.productPage?.variationSelectorTrayTheme,
                    vennConfig = storeConfig,
                    state = state,
                    onDismiss = ProductInitAction(this@ProductFragment),
                    onItemClicked = ViewModelEventForwarder(this@ProductFragment),
                    onAddToBasket = ViewModelRefresher(this@ProductFragment)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view's lifecycleScope, so collection stops when the view is
        // destroyed.
        viewModel.events
            .onEach { event ->
                if (event is ProductEvent.BasketUpdated) {
                    addToBasketViewUtil.handleAddToBasketResult(event.result)
                }
                // Runs after every event, not only BasketUpdated, so any emission closes the
                // sheet.
                dismiss()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
