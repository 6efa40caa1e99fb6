/*
 * Hosts the orders list screen in a ComposeView. Hilt injects the analytics, routing, link and
 * config services. The fragment records a screen view on attach and asks the activity-scoped view
 * model to load orders on create. It then builds its UI through OrdersScreenContent, which reads
 * the config and view model back through the fragment reference. The store config also reaches the
 * whole tree through LocalVennConfig.
 */
package app.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorravex.presentation.orders.OrdersViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.util.ScreenViewTracker
import app.ui.util.BasketDialogListener
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.lazylist.LocalVennConfig

@AndroidEntryPoint
class OrdersFragment : HiltOrdersFragmentBase() {

  @Inject
  lateinit var analyticsService: ScreenViewTracker

  @Inject
  lateinit var router: BasketDialogListener

  @Inject
  lateinit var buttonLinker: StoreLinkGateway

  @Inject
  lateinit var vennConfig: StoreConfig

  // Shared with the hosting activity
  val viewModel: OrdersViewModel by viewModels(ownerProducer = { requireActivity() })

  override fun onAttach(context: Context) {
    super.onAttach(context)
    analyticsService.trackScreenView("orders", OrdersFragment::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model outlives the fragment, so each fragment creation, including after rotation,
    // triggers another load on the same view model.
    viewModel.loadOrders()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    setContent {
      CompositionLocalProvider(
        LocalVennConfig provides vennConfig
      ) {
        // Content is built through a callable class.
        OrdersScreenContent(this@OrdersFragment)()
      }
    }
  }

  companion object {}

  /**
   * Each label is matched against a screenBrands value from the config to pick a layout.
   */
  enum class OrderBrand(
    val label: String
  ) {
    Hypatia("hypatia")
  }
}
