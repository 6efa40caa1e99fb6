package app.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.base.BaseFragment
import androidx.compose.runtime.CompositionLocalProvider
import app.lazylist.LocalVennConfig
import app.modular.product.CounterState
import app.module.ModuleFactory
import app.pdp.setup.ProductState
import app.productview.state.ProductEvent
import app.ui.util.AddToBasketResultHandler
import app.ui.util.ScreenViewTracker
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.presentation.pdp.PDPViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Fragment for the Product Detail screen
 */
class PdpFragment : PdpFragmentBase() {

    /**
     * Each factory stores one key only, so a screen is resolved either by id or by handle.
     */
    companion object {
        fun newInstanceWithId(productId : String?) : PdpFragment =
            PdpFragment().apply {
                arguments = bundleOf(
                    "productId" to productId
                )
            }

        fun newInstanceWithHandle(productHandle : String?) : PdpFragment =
            PdpFragment().apply {
                arguments = bundleOf(
                    "productHandle" to productHandle
                )
            }
    }

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * Factory providing the views of the product detail modules.
     */
    @Inject
    lateinit var moduleFactory : ModuleFactory

    @Inject
    lateinit var basketUtil: ScreenViewTracker

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    @Inject
    lateinit var addToBasketViewUtil: AddToBasketResultHandler

    /**
     * CounterState that tracks the position in the product gallery
     */
    @Inject
    lateinit var productGalleryPositionTracker: CounterState

    /**
     * Shared with the activity; holds the product shown on the screen.
     */
    private val modularViewModel: ModularProductViewViewModel by
        activityViewModels()

    internal val pdpViewModel : PDPViewModel by viewModels()

    /**
     * Read lazily because arguments are only set after construction by the factories; a missing or
     * non-String value gives null.
     */
    private val productId: String? by lazy {
        arguments?.get("productId") as? String
    }

    private val productHandle: String? by lazy {
        arguments?.get("productHandle") as? String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // If a product id exists for the screen, pass the value to the modular view model.
        productId?.let { modularViewModel.setVisibleProductById(it, null) }

        // If a product handle exists for the screen, pass the value to the modular view model.
        productHandle?.let {
            modularViewModel.setVisibleProductByHandle(it)
        }

        // Called after the visible product is set, so the screen's view model starts from the
        // product just chosen.
        pdpViewModel.initialiseBase(modularViewModel)

        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                // Until the first emission the state is Loading, and nothing is drawn for any
                // state other than Ready.
                val productState = pdpViewModel.state.collectAsState(
                    initial = ProductState.Loading
                )
                CompositionLocalProvider(LocalVennConfig provides vennConfig) {
                    val state = productState.value
                    if (state is ProductState.Ready) {
                        PdpScreen(
                            pdpState = state,
                            buttonLinker = buttonLinker,
                            moduleFactory = moduleFactory,
                            onBackPressed = BackPressHandler(this@PdpFragment),
                            onBuyNowClicked = BuyNowClickHandler(this@PdpFragment),
                            onAddToBagClicked = AddToBagHandler(this@PdpFragment)
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the product gallery position back to zero when leaving the screen.
     */
    override fun onDetach() {
        // The value is set directly, since the lifecycle scope is already cancelled by this point.
        productGalleryPositionTracker.state.tryEmit(0)
        super.onDetach()
    }

    /**
     * Handles the add to basket results sent by the view model
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only AddedToBasket events are handled here; other events of the shared view model are
        // ignored. Collection is tied to the view's lifecycle scope, not the fragment's.
        modularViewModel
            .events
            .onEach { if (it is ProductEvent.BasketUpdated){
                addToBasketViewUtil.handleAddToBasketResult(it.result)
            } }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
