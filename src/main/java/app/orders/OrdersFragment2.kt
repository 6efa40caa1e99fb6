/*
 * Hosts one order's screen in a Compose view inside a Hilt-injected fragment. The order id comes
 * from the fragment arguments and the view model is shared with the activity; its order flow is
 * collected as state, and once it yields a non-null order that order is drawn through
 * OrderTypeContentLambda using the fragment's injected helpers.
 */
package app.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.lazylist.LocalVennConfig
import app.productcell.ProductCellFactory
import app.ui.util.ScreenViewTracker
import com.dorravex.presentation.orders.OrdersViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OrdersFragment2 : HiltOrdersFragmentBase() {
    @Inject
    lateinit var vennConfig: StoreConfig
    /**
     * Scoped to the activity, so fragments of the same activity share one view model instance.
     */
    val ordersViewModel: OrdersViewModel by viewModels({ requireActivity() })
    val orderId: String by lazy {
        // Read once on first use, which is the first composition; a missing "orderID" argument
        // throws there.
        arguments?.getString("orderID")!!
    }

    companion object {}

    enum class OrderBrand(val label: String) {
        Hypatia("hypatia"),
    }

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    @Inject
    lateinit var analyticsService: ScreenViewTracker

    @Inject
    lateinit var productCardProvider: ProductCellFactory

    @Inject
    lateinit var emptyInteractionListener: ProductActionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on attach, before any view exists, each time the fragment attaches.
        analyticsService.trackScreenView(
            "order",
            OrdersFragment2::class.java,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(LocalVennConfig provides vennConfig) {
                    // Starts as null, so nothing is drawn until the flow emits an order.
                    val order by ordersViewModel.order(orderId).collectAsState(initial = null)
                    order?.let {
                        OrderTypeContentLambda(
                            OrderBrand.Hypatia,
                            it,
                            this@OrdersFragment2,
                        )()
                    }
                }
            }
        }
    }
}
