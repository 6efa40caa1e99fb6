/*
 * Hosts the products-from-orders screen as a Compose view inside a fragment. onCreateView builds a
 * ComposeView that gives the composition the injected store config and section style, then
 * collects the view model's state into the screen composable. onViewCreated subscribes to the same
 * view model's navigation events and hands each one to the injected router. State goes down into
 * the screen, and user actions come back as navigation events.
 */
package products.orders.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.config.StoreConfig
import app.productcell.ProductCellFactory
import app.base.BaseFragment
import app.lazylist.LocalSectionStyle
import app.lazylist.LocalVennConfig
import app.ui.util.BasketDialogListener
import app.ui.util.FontStyle
import ui.NavigationEvent
import ui.ProductsFromOrdersState
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class ProductsFromOrdersFragment : HiltProductsFromOrdersFragmentBase() {

    @Inject
    lateinit var productCardProvider: ProductCellFactory

    @Inject
    lateinit var router: BasketDialogListener

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes and
     * is the same object the screen and its listeners call into.
     */
    private val viewModel: ProductsFromOrdersViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // LocalVennConfig is read by the screen composables for theme colours, so it must
                // be provided around the whole screen.
                CompositionLocalProvider(LocalVennConfig provides vennConfig, LocalSectionStyle provides FontStyle.HYPATIA) {
                    // Loading is shown until the view model's state produces its first value.
                    val state by viewModel.state.collectAsState(ProductsFromOrdersState.Loading)
                    ProductsFromOrdersScreen(
                        Modifier.fillMaxSize(),
                        viewModel,
                        state,
                        productCardProvider,
                        { parentFragmentManager.popBackStack() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is tied to viewLifecycleOwner, so it is cancelled when the view is
        // destroyed and started again each time the view is recreated, which avoids duplicate
        // routing.
        viewModel.navigationEvents
            .onEach {
                when (it) {
                    is NavigationEvent.ToProduct -> router.openProduct(it.productId)
                    is NavigationEvent.ToWebUrl -> router.showPrompt(it.webUrl, it.productName, true)

                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
    }
}
