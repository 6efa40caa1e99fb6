/*
 * Builds its whole view in Compose from viewModel.screenState and receives navigation as values
 * from viewModel.state, which it observes in onViewCreated and dispatches in navigate. Screens
 * open through the BasketDialogListener router, links through StoreLinkGateway, and the loyalty
 * pages through the base URL joined to the LoyaltyDashboardUrlBuilder path. The toolbar style
 * travels only in the arguments: newInstance writes it, toolbarType reads it lazily, and logOut
 * turns it back into an enum before it shows the login screen.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.account.LoyaltyDashboardUrlBuilder
import app.account.ToolbarStyle
import app.account.model.AccountNavigation
import app.account.model.AccountNavigation.Screen.Destination
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.config.StoreSettings
import app.core.UserDataReset
import app.homepage.BackstackNavigator
import app.lazylist.LocalThemeConfig
import app.lazylist.ThemedLabel
import app.lazylist.renderVennTheme
import app.ui.util.BasketDialogListener
import app.ui.util.FontStyle
import com.dorravex.android.ui.account.account.presentation.AccountScreenViewModel
import com.lazyoaf.android.R
import javax.inject.Inject
import ui.Navigator
import ui.RouterNavigator

/**
 * The account screen in the Hypatia style: the title with the customer's name, the menu sections
 * of AccountScreenViewModel, log out, and the footer with the social links. Menu taps come back
 * from the view model as navigation events. It must be created with newInstance, which stores the
 * toolbar style that log out hands to the login screen.
 */
class AccountFragment : HiltBaseFragment() {

    companion object {

        /**
         * The argument key that newInstance and toolbarType share.
         */
        private const val BUNDLE_TOOLBAR_TYPE = "BUNDLE_TOOLBAR_TYPE"

        /**
         * Stored as the enum's name, a string that survives fragment recreation; logOut maps it
         * back with valueOf, so renaming a ToolbarStyle constant breaks restored arguments.
         */
        fun newInstance(toolbarStyle: ToolbarStyle): AccountFragment = AccountFragment().apply {
            arguments = bundleOf(BUNDLE_TOOLBAR_TYPE to toolbarStyle.name)
        }
    }

    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var buttonLinker: StoreLinkGateway
    @Inject lateinit var mainActivityRouter: BackstackNavigator
    @Inject lateinit var router: BasketDialogListener
    @Inject lateinit var cachedDataClearer: UserDataReset
    @Inject lateinit var appConstants: StoreSettings
    @Inject lateinit var dashboardUrlBuilder: LoyaltyDashboardUrlBuilder

    /**
     * The viewModels delegate scopes it to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    private val viewModel by viewModels<AccountScreenViewModel>()

    /** The menu destinations of NavigationEvent (ObserverDispatcher kind 0) over the router. */
    val navigator: Navigator get() = RouterNavigator(router)

    /** A missing argument fails loudly with the key as the message, like the classic screen. */
    private val toolbarType: String by lazy {
        // Because this is lazy, a missing argument only throws on the first read, which happens at
        // log out, not at creation.
        arguments?.getString(BUNDLE_TOOLBAR_TYPE) ?: throw IllegalArgumentException(BUNDLE_TOOLBAR_TYPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already in place when the base class's onCreate runs.
        setScreenName("profile")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The account theme is looked up by the Hypatia style name; with no entry, theme is
            // null and every themed label gets a null theme.
            renderVennTheme(vennConfig, FontStyle.HYPATIA) {
                val theme = LocalThemeConfig.current.accountThemes[FontStyle.HYPATIA.styleName]
                val screenState = viewModel.screenState
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        ThemedLabel(text = stringResource(R.string.account), theme = theme?.title)
                    }
                    // When signed out the subtitle is empty, so no name row is added.
                    if (screenState.subtitle.isNotBlank()) {
                        item { ThemedLabel(text = screenState.subtitle, theme = null) }
                    }
                    // One list item per section, in the map's iteration order; AccountMenuSection
                    // draws all of a section's rows together.
                    screenState.sections.forEach { (section, items) ->
                        item {
                            AccountMenuSection(viewModel = viewModel, accountSection = section, menuItems = items)
                        }
                    }
                    // The extra item and the log out row appear only when someone is signed in.
                    if (screenState.hasAccount) {
                        item(content = AccountItemLambdas.itemContent)
                        item {
                            ThemedLabel(
                                text = stringResource(R.string.log_out),
                                theme = theme?.logout,
                                onClick = ::logOut,
                            )
                        }
                    }
                    item {
                        // The footer is the last item in every state, and its links open through
                        // buttonLinker.
                        CenteredFooter(screenState.footer) { link -> buttonLinker.openLink(link) }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle drops the observer together with the view, so a
        // recreated view does not add a second observer.
        viewModel.state.observe(viewLifecycleOwner) { navigate(it) }
    }

    /** The session is cleared before the login screen replaces this one. */
    private fun logOut() {
        cachedDataClearer.clearUserSession()
        // toolbarType throws here if the fragment was not made with newInstance.
        mainActivityRouter.showAccountLogin(ToolbarStyle.valueOf(toolbarType))
    }

    private fun navigate(navigation: AccountNavigation) {
        // Each navigation value leads to exactly one call, and the router's methods are used under
        // the names they have.
        when (navigation) {
            // A menu row without a configured link does nothing.
            is AccountNavigation.Link -> navigation.link?.let { buttonLinker.openLink(it) }
            is AccountNavigation.Screen -> when (val destination = navigation.destination) {
                Destination.PersonalDetails -> router.openAccountDetails()
                Destination.Wallet -> router.onDismiss()
                Destination.Addresses -> router.onClose()
                Destination.Orders -> router.openOrdersList()
                Destination.MyProducts -> router.openProducts()
                // Help opens the configured help link rather than a screen of its own.
                Destination.Help -> buttonLinker.openLink(vennConfig.infoConfig.helpLink)
                // Both open the loyalty dashboard under the API base url, as the classic screen does.
                Destination.Loyalty, Destination.Rewards -> router.showPrompt(
                    appConstants.baseUrl + dashboardUrlBuilder.buildDashboardUrl(), getString(R.string.loyalty)
                )
                Destination.Favourites -> router.openBookmarks()
                Destination.Settings -> router.onSave()
                is Destination.WebPage -> router.showOptions(destination.url)
            }
        }
    }
}
