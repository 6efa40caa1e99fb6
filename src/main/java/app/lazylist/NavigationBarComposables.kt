/*
 * Builds a themed top app bar that mixes option items from the theme with content passed in by the
 * caller. TopAppBar chooses which theme items go on each side by layout direction. It then lays
 * out, in order, the leading theme items, leading, mainContent, the trailing theme items and
 * trailing. renderItem turns each item into an icon button or a text button, and both hand the
 * item's link to the StoreLinkGateway on tap.
 */
package app.lazylist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.config.StoreLinkGateway
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.library.theme.navbar.NavigationBarOptionsItem
import com.dorravex.library.theme.navbar.NavigationBarTheme

internal object NavigationBarComposables {
  @Composable
  fun TopAppBar(
    modifier: Modifier = Modifier,
    theme: NavigationBarTheme?,
    buttonLinker: StoreLinkGateway,
    leading: @Composable RowScope.() -> Unit = {},
    trailing: @Composable RowScope.() -> Unit = {},
    mainContent: @Composable RowScope.() -> Unit,
  ): Unit =
    TopAppBar(
      modifier = modifier,
      backgroundColor =
        theme?.backgroundColor?.let { Color(parseColorOrBlack(it)) } ?: Color.Unspecified,
      elevation = theme?.elevation?.value?.dp ?: 0.dp,
    ) {
      // Swapping the lists in right-to-left layouts, where the row itself is mirrored, keeps theme
      // leading items on the physical left and trailing items on the right.
      val themeLeading =
        if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
          theme?.options?.leading
        } else {
          theme?.options?.trailing
        }
      val themeTrailing =
        if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
          theme?.options?.trailing
        } else {
          theme?.options?.leading
        }

      // Theme items on the leading side
      themeLeading?.map { renderItem(it, buttonLinker) }

      // Leading content, then the main content
      this.leading()
      this.mainContent()

      // Theme items on the trailing side
      themeTrailing?.map { renderItem(it, buttonLinker) }

      // Trailing content
      this.trailing()
    }

  /**
   * Items with an icon become an IconButton, and items without one become a Button labelled with
   * link.title, or blank when the title is null.
   */
  @Composable
  fun renderItem(item: NavigationBarOptionsItem, navigator: StoreLinkGateway) {
    // check link config for iconography - bookmarks, back or basket
    // without an icon the content should be a label on a tappable view
    item.icon?.let {
      // Only the presence of item.icon matters. The drawable comes from link.type alone, so any
      // type other than bookmarks, back or basket yields null, nothing is drawn, and the trailing
      // ?: Unit ends the branch.
      item.link.let { link ->
        when (link.type) {
          "bookmarks" -> {
            painterResource(R.drawable.ic_bookmark)
          }
          "back" -> {
            painterResource(R.drawable.ic_back)
          }
          "basket" -> {
            painterResource(R.drawable.ic_basket)
          }
          else -> {
            null
          }
        }
      }
        ?.let { icon ->
          IconButton(onClick = { navigator.openLink(item.link) }) {
            Box(contentAlignment = Alignment.Center) {
              Column(modifier = Modifier.align(Alignment.Center)) {
                Icon(painter = icon, "navigation bar icon")
              }
            }
          }
        }
        ?: Unit
    }
      ?: run {
        Button(onClick = { navigator.openLink(item.link) }) {
          Text(item.link.title ?: "")
        }
      }
  }
}
