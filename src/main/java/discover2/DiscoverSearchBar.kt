/*
 * Draws the discover top bar from the navigation bar theme read through ShopThemeState. If that
 * theme configures a search bar, TopBar builds a VennTopBar whose navigation slot is a styled row
 * with a search icon and SearchField. Otherwise it embeds the view-based SearchBarView.
 * SearchField keeps its text in one remembered state that starts as the localized hint and dims
 * its colour while the hint shows. The keyboard's search action passes that text to the router's
 * showSearch.
 */
package discover2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.viewinterop.AndroidView
import app.config.StoreLinkGateway
import app.lazylist.ThemedTextField
import app.lazylist.VennTopBar
import app.lazylist.applyBackground
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.ui.util.BasketDialogListener
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.library.theme.SearchBarTheme
import com.dorravex.library.theme.TextStyle
import com.dorravex.model.config.theme.brands.TextFieldTheme
import com.dorravex.ui.views.searchbar.SearchBarView

object DiscoverSearchBar {
  @Composable
  fun TopBar(
    buttonLinker: StoreLinkGateway,
    router: BasketDialogListener,
  ) {
    val navigationBar = ShopThemeState.current.navigationBar

    // A search bar theme equal to a default-constructed SearchBarTheme counts as unconfigured, so
    // the themed bar is drawn only when the config sets something.
    if (navigationBar.searchBar != SearchBarTheme()) {
      VennTopBar(
        theme = navigationBar,
        navControl = buttonLinker,
        navigationAction = {
          Row(
            modifier = Modifier
              .weight(weight = 1f)
              .applyBackground(navigationBar.searchBar.enabled?.backgroundColor, navigationBar.searchBar.enabled?.borderStyle?.let { RoundedCornerShape(it.cornerRadius) } ?: RectangleShape)
              .applyBorder(navigationBar.searchBar.enabled?.borderStyle),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // The tint follows the enabled text colour via parseColorOrBlack. With no text colour
            // the icon keeps Color.Unspecified.
            Icon(
              painter = painterResource(id = R.drawable.ic_discover_search),
              contentDescription = "",
              modifier = Modifier.applyPadding(navigationBar.searchBar.enabled?.padding),
              tint = navigationBar.searchBar.enabled?.textStyle?.textColor?.parseColorOrBlack()?.let { Color(it) } ?: Color.Unspecified,
            )

            SearchField(router)
          }
        },
      )
    } else {
      Box(
        contentAlignment = Alignment.Center,
      ) {
        // This is the fallback for an unconfigured theme: the view-based search bar from
        // SearchBarViewFactory, stretched to full width.
        AndroidView(
          factory = SearchBarViewFactory,
          modifier = Modifier
            .fillMaxWidth(),
        )
      }
    }
  }

  /**
   * Declared on RowScope so its modifier can take weight 1f and fill the space the icon leaves in
   * the row.
   */
  @Composable
  private fun RowScope.SearchField(
    uiRouter: BasketDialogListener,
  ) {
    val searchHint = stringResource(id = R.string.search)
    val navigationBar = ShopThemeState.current.navigationBar
    // One state holds both the hint and the typed text. It starts as the hint, onValueChanged
    // replaces it, and onSearch sends whatever it holds.
    val focusedFlag = remember { mutableStateOf(searchHint) }

    ThemedTextField(
      modifier = Modifier
        .weight(
          weight = 1f,
        )
        .onFocusChanged {
          // The text is cleared only on focus while it still equals the hint, so typed text
          // survives later focus changes.
          if (it.isFocused && focusedFlag.value == searchHint) {
            focusedFlag.value = ""
          }
        },
      text = focusedFlag.value,
      theme = TextFieldTheme(
        TextFieldTheme(
          backgroundColor = navigationBar?.searchBar?.enabled?.backgroundColor,
          textStyle = navigationBar?.searchBar?.enabled?.textStyle?.let {
            TextStyle(
              it.fontStyle,
              it.fontSize,
              // While the hint is shown, "B3" is inserted after '#' as the alpha of the text colour.
              if (it.textColor?.let { color -> color.length == 7 && focusedFlag.value == searchHint } == true) {
                // For example, "#112233" becomes "#B3112233". A colour of any other length is
                // passed through unchanged.
                it.textColor.toMutableList().apply {
                  add(1, 'B')
                  add(2, '3')
                }.joinToString("")
              } else {
                it.textColor
              },
              it.capitalise,
              it.textDecoration,
            )
          },
          padding = navigationBar?.searchBar?.enabled?.padding,
        ),
        borderStyle = navigationBar?.searchBar?.enabled?.borderStyle,
      ),
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
      keyboardActions = KeyboardActions(
        onSearch = {
          uiRouter.showSearch(focusedFlag.value)
        },
      ),
      onValueChanged = {
        focusedFlag.value = it
      },
    )
  }

  /**
   * A single factory object for AndroidView: each call builds a new SearchBarView and hides its
   * bottom border view.
   */
  private object SearchBarViewFactory : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
      return SearchBarView(context).apply {
        findViewById<View>(R.id.view_search_bar_bottom_border).visibility = View.GONE
      }
    }
  }
}
