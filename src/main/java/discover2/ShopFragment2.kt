/*
 * Hosts a Compose discover screen whose data and navigation come from a DiscoverViewModel. In
 * onCreate the fragment seeds the view model from its arguments, either with a chosen category's
 * sub-children or with the parent list at a tab index. The UI collects the view model's
 * selected-filter flow as screen state and forwards item clicks back to the view model. Navigation
 * events then come back through the view model's navigation flow: category pages go to the router,
 * sub-categories push a nested ShopFragment into the parent's container, and empty results finish
 * through the router.
 */
package discover2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.lazyoaf.android.R
import com.dorravex.presentation.discover.DiscoverViewModel
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.lazylist.renderVennTheme
import app.ui.util.BasketDialogListener
import app.ui.util.HeaderStyle
import discover3.DiscoverEvent
import discover3.DiscoverMenuItem
import discover3.DiscoverUiState
import discover3.setupWithParentsCoroutine
import discover3.setupWithSubChildrenCoroutine
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ShopFragment2 : ShopBaseFragment() {

    private val viewModel: DiscoverViewModel by viewModels()
    @Inject
    lateinit var buttonLinker: StoreLinkGateway
    @Inject
    lateinit var router: BasketDialogListener
    @Inject
    lateinit var vennConfig: StoreConfig

    companion object {
        /**
         * Nested sub-category screens always start on the first tab.
         */
        private const val INITIAL_INDEX = 0
    }

    /**
     * Falls back to SearchBar when the argument is absent or is not a HeaderStyle.
     */
    private val fragmentStyle by lazy {
        arguments?.getSerializable(BUNDLE_FRAGMENT_STYLE) as? HeaderStyle
            ?: HeaderStyle.SearchBar
    }

    /**
     * Null when no category was passed; this decides both the onCreate setup branch and whether
     * the screen shows a title.
     */
    private val selectedCategory by lazy {
        arguments?.getSerializable(BUNDLE_SELECTED_CATEGORY) as? DiscoverMenuItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedCategory = selectedCategory
        // A category argument takes precedence over the tab index; with no arguments at all, no
        // setup is launched.
        selectedCategory?.let {
            viewModel.viewModelScope.launch {
                discover3.setupWithSubChildrenCoroutine(viewModel, it)
            }
        } ?: arguments?.let {
            // getInt yields 0 when the key is missing, so a bundle without a tab index sets up the
            // first tab.
            val index = it.getInt(BUNDLE_SELECTED_TAB_INDEX)
            viewModel.viewModelScope.launch {
                discover3.setupWithParentsCoroutine(viewModel, index)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen renders Loading until the flow emits its first value.
                val state by viewModel.selectedFilter.collectAsState(DiscoverUiState.Loading)
                renderVennTheme(vennConfig, null) {
                    DiscoverScreen.Content(
                        childFragmentManager,
                        buttonLinker,
                        router,
                        selectedCategory?.title,
                        viewModel,
                        state,
                        fragmentStyle,
                    ) { viewModel.onItemClicked(it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle scope, so collection stops when the view is
        // destroyed.
        viewModel.navigation.onEach { event ->
            when (event) {
                is DiscoverEvent.ToPLP -> router.navigateCategory(event.categoryId)
                is DiscoverEvent.ToSubCategory -> {
                    val p = parentFragment
                    // Sub-category events are ignored unless the parent is a ShopFragment, since
                    // its container hosts the nested screen.
                    if (p is ShopFragment) {
                        // Open a nested shop screen for the chosen category inside the parent's container
                        val args = bundleOf(
                            BUNDLE_FRAGMENT_STYLE to HeaderStyle.BackButtonLowercaseTitle,
                            BUNDLE_SELECTED_TAB_INDEX to INITIAL_INDEX,
                            BUNDLE_SELECTED_CATEGORY to event.category
                        )

                        // Adding to the back stack lets Back pop the nested screen and reveal this
                        // one.
                        p.childFragmentManager.beginTransaction()
                            .add(R.id.shop_fragment_container_id, ShopFragment().apply { arguments = args }, "Shop")
                            .addToBackStack(null)
                            .commit()
                    }
                }
                is DiscoverEvent.Empty -> router.onFinish()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
