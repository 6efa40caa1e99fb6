/*
 * Draws a themed list divider, taking padding, colour and thickness in dp from a nullable
 * ListSeparatorTheme.
 */
package app.lazylist

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.parseColorOrBlack
import com.dorravex.library.theme.ListSeparatorTheme

internal object ListSeparatorComposables {
  @Composable
  fun ListSeparator(
    modifier: Modifier = Modifier,
    theme: ListSeparatorTheme?,
  ) {
    // With a null theme nothing is emitted, so no divider takes space.
    theme?.let {
      Divider(
        modifier = modifier.applyPadding(it.padding),
        color = Color(parseColorOrBlack(it.color)),
        thickness = it.width.dp,
      )
    }
  }
}
