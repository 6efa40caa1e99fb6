/*
 * Renders the basket as a Compose screen: each non-null viewState from the view model is passed to
 * BasketPage inside the Venn theme, along with injected formatting and link helpers and a lazily
 * built BasketProductListener. Page callbacks either call refreshBasket or push CheckoutAction
 * values into mutableEvents, which onViewCreated observes through ObserverDispatcher. The header
 * style argument only decides whether the page draws its own heading.
 */
package app.basket2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.account.ui.ObserverDispatcher
import checkout.CheckoutAction
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.lazylist.renderVennTheme
import app.productcell.ProductCellFactory
import app.ui.util.BasketDialogListener
import app.ui.util.FontStyle
import app.ui.util.HeaderStyle
import basket.BasketPage
import com.dorravex.presentation.basket.BasketViewModel
import javax.inject.Inject

class BasketFragment : ProductListViewModel() {

    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var productCardProvider: ProductCellFactory
    @Inject lateinit var localFormat: PriceFormatter
    @Inject lateinit var buttonLinker: StoreLinkGateway

    @Inject lateinit var router: BasketDialogListener

    /**
     * BasketProductListener reads this through its fragment reference.
     */
    internal val viewModel by viewModels<BasketViewModel>()
    /**
     * Built on first use during composition, then the same instance is passed on every
     * recomposition.
     */
    private val productListener =
        lazy { BasketProductListener(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val viewState by viewModel.viewState.observeAsState()

            renderVennTheme(
                vennConfig = vennConfig,
                fontStyle = FontStyle.HYPATIA
            ) {
                // observeAsState yields null until the LiveData first emits, so nothing is drawn
                // until then.
                viewState?.let { state ->

                    val hasHeading =
                        resolveStyle() == HeaderStyle.BackButtonLowercaseTitle
                                || resolveStyle() == HeaderStyle.UppercaseTitle

                    // The heading is shown only for BackButtonLowercaseTitle or UppercaseTitle;
                    // with no style argument, the NoActionBar default leaves it out.
                    BasketPage.showBasketPage(
                        basketViewState = state,
                        productCardProvider = productCardProvider,
                        localFormat = localFormat,
                        includePageHeading = hasHeading,
                        listener = productListener.value,
                        buttonLinker = buttonLinker,
                        onCheckout = { viewModel.refreshBasket() },
                        onContinueShopping = {
                            // The config flag decides between checking out directly and emitting an event
                            if (viewModel.vennConfig.infoConfig.checkoutDirectly) {
                                viewModel.refreshBasket()
                            } else {
                                viewModel.mutableEvents.value = CheckoutAction.Added
                            }
                        },
                        onNavigateToProduct = {
                            viewModel.mutableEvents.value =
                                CheckoutAction.Idle
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed, even
        // if the fragment instance survives.
        viewModel.events.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }

    /**
     * Missing arguments or a missing key fall back to NoActionBar; a string that is not a
     * HeaderStyle name makes valueOf throw IllegalArgumentException.
     */
    private fun resolveStyle(): HeaderStyle = arguments?.getString("BUNDLE_FRAGMENT_STYLE")
            ?.let { style -> HeaderStyle.valueOf(style) }
            ?: HeaderStyle.NoActionBar

    companion object
}
