/*
 * Entry composable for the discover screen. It resolves the section font style and shop theme from
 * the config, provides them as LocalSectionStyle and ShopThemeState, and renders
 * DiscoverScreenContent with the caller's state, callbacks and navigation helpers.
 */
package discover2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.FragmentManager
import app.config.StoreLinkGateway
import app.lazylist.LocalSectionStyle
import app.lazylist.LocalVennConfig
import app.ui.util.BasketDialogListener
import app.ui.util.FontStyle
import app.ui.util.HeaderStyle
import com.dorravex.presentation.discover.DiscoverViewModel
import discover3.DiscoverUiState

object DiscoverScreen {
  @Composable
  fun Content(
    fragmentManager: FragmentManager,
    buttonLinker: StoreLinkGateway,
    router: BasketDialogListener,
    title: String?,
    viewModel: DiscoverViewModel,
    state: DiscoverUiState,
    headerStyle: HeaderStyle = HeaderStyle.SearchBar,
    onItemClicked: (discover3.DiscoverMenuItem) -> Unit,
  ) {
    val config = LocalVennConfig.current
    // The config's "shop" string must name a FontStyle; otherwise !! throws and the screen fails
    // to compose.
    val discoverFontStyle = FontStyle.values().firstOrNull {
      it.styleName == config.infoConfig.strings["shop"]
    }!!
    // shopThemes must also hold an entry under that style name. ShopThemeState carries it to
    // readers such as DiscoverSearchBar.TopBar.
    val shopTheme = config.theme.shopThemes[discoverFontStyle.styleName]!!

    CompositionLocalProvider(
      LocalSectionStyle provides discoverFontStyle,
    ) {
      CompositionLocalProvider(
        ShopThemeState provides shopTheme,
      ) {
        DiscoverScreenContent(
          headerStyle = headerStyle,
          linker = buttonLinker,
          router = router,
          title = title,
          uiState = state,
          fontStyle = discoverFontStyle,
          itemClicked = onItemClicked,
          fragmentManager = fragmentManager,
          discoverViewModel = viewModel,
        )
      }
    }
  }
}
