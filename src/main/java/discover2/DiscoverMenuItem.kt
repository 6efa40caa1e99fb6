/*
 * Renders one discover menu item in the cell layout named by the config string
 * "categoryCellTheme". That name selects a CategoryCellStyle, which picks both the composable to
 * draw and the key used to fetch a cell theme from listCellThemes. A non-null label replaces the
 * fetched theme's label before the theme is passed on.
 */
package discover2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazylist.LocalThemeConfig
import app.lazylist.LocalVennConfig
import com.dorravex.library.theme.LabelTheme

object DiscoverMenuItem {
  @Composable
  fun Content(
    modifier: Modifier = Modifier,
    discoverMenuItem: discover3.DiscoverMenuItem,
    label: LabelTheme?,
    onClick: () -> Unit,
  ) {
    val themeConfig = LocalThemeConfig.current
    val categoryTheme = LocalVennConfig.current.infoConfig.strings["categoryCellTheme"]
    // An absent or unknown name falls back to DEFAULT; for example "laplace" selects
    // BaseModuleView, while "foo" or no entry draws PythagorasMenuItem.
    val theme = CategoryCellStyle.values().firstOrNull { it.key == categoryTheme } ?: CategoryCellStyle.DEFAULT

    when (theme) {
      CategoryCellStyle.HYPATIA -> HypatiaMenuItem(
        modifier = modifier,
        discoverMenuItem = discoverMenuItem,
        theme = themeConfig.listCellThemes[theme.key]?.let {
          // With no listCellThemes entry for the key the theme stays null, and the label override
          // is not applied.
          if (label != null) {
            it.copy(label = label)
          } else {
            it
          }
        },
        onClick = onClick,
      )

      CategoryCellStyle.LAPLACE -> BaseModuleView(
        modifier = modifier,
        discoverMenuItem = discoverMenuItem,
        theme = themeConfig.listCellThemes[theme.key]?.let {
          if (label != null) {
            it.copy(label = label)
          } else {
            it
          }
        },
        onClick = onClick,
      )

      // DEFAULT shares the Pythagoras layout but still looks up its theme under "default", not
      // "pythagoras".
      CategoryCellStyle.PYTHAGORAS,
      CategoryCellStyle.DEFAULT,
      -> PythagorasMenuItem(
        modifier = modifier,
        discoverMenuItem = discoverMenuItem,
        theme = themeConfig.listCellThemes[theme.key]?.let {
          if (label != null) {
            it.copy(label = label)
          } else {
            it
          }
        },
        onClick = onClick,
      )
    }
  }
}
