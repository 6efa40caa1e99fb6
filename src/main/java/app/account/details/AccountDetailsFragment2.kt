/*
 * Shows the account details screen as Compose content inside a fragment, themed with the store
 * config's primary color, and routes view-model events to an observer dispatcher bound to this
 * fragment. The screen name is set on attach. The Compose view is built in onCreateView. Event
 * observation starts in onViewCreated, after the view exists, and is tied to the view's lifecycle.
 */
package app.account.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.viewModels
import app.account.ui.ObserverDispatcher
import app.config.StoreConfig
import app.core.LocaleSelector
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel
import javax.inject.Inject

class AccountDetailsFragment2 : HiltActivityScopedFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * Scoped to this fragment and created lazily on first access, which happens in onViewCreated.
     */
    private val viewModel by viewModels<AccountDetailsViewModel>()

    @JvmField
    @Inject
    var analytics: LocaleSelector? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setScreenName(getString(R.string.account_details_screen_name))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // Read from the current configuration inside composition, so a configuration
                // change recomposes with the new direction before it is passed to
                // DetailsScreenContent.
                val isRtl =
                    LocalConfiguration.current.layoutDirection == View.LAYOUT_DIRECTION_RTL
                // Only the primary color of the surrounding theme is replaced; all other colors
                // are copied unchanged.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        primary = Color(parseColorOrBlack(vennConfig.theme.colors.primary))
                    )
                ) {
                    DetailsScreenContent(this@AccountDetailsFragment2, isRtl)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // gets one fresh observer instead of stacking them.
        viewModel.events.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }


}
