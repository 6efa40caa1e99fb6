/*
 * Shows the filters screen of one category in Compose. onCreate takes the category id from the
 * arguments and has the view model load its filters, onCreateView composes the screen under the
 * store theme, and onViewCreated sends view-model events to a dispatcher for this fragment.
 */
package app.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.account.ui.ObserverDispatcher
import app.config.StoreConfig
import app.filters2.ShowFiltersScreen
import app.lazylist.LocalThemeConfig
import timber.log.Timber
import com.lazyoaf.android.R
import com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel

class FiltersFragment : Subscriber() {

    companion object {}

    /**
     * Must be set before the content is composed, since its theme is read there; reading it unset
     * throws.
     */
    lateinit var vennConfig: StoreConfig

    val viewModel: FiltersScreenViewModel by viewModels()

    /**
     * Null when there are no arguments or the value is not a String.
     */
    private val categoryId: String? by lazy { arguments?.get("category_id") as? String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName(getString(R.string.filter_screen_name))
        // Without an id the error is logged and loading is skipped, but the view is still created.
        val categoryId = categoryId ?: run {
            Timber.tag(FiltersFragment::class.java.simpleName)
                .e("Expected categoryId by received null")
            return
        }
        viewModel.loadFilters(categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(
                    LocalThemeConfig provides vennConfig.theme
                ) {
                    ShowFiltersScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }
}
