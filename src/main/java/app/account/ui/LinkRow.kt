/*
 * Draws a full-width themed label that runs onClick when tapped, with a chevron icon passed as its
 * trailing content. The chevron is tinted from the HYPATIA list cell theme, or black, and rotated
 * 180 degrees in right-to-left layouts so it points toward the end of the row. AppListLinkRow only
 * forwards its arguments.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import com.lazyoaf.android.R
import app.lazylist.LocalThemeConfig
import app.lazylist.ThemedLabel as Label
import app.ui.util.FontStyle
import app.ui.util.parseColorInt

@Composable
fun LinkRow(text: String, onClick: () -> Unit) {
    val layoutDirection = LocalLayoutDirection.current
    val rtl = layoutDirection == LayoutDirection.Rtl
    // Read from the theme local on each composition; a missing entry leaves the label on its
    // defaults and the icon black.
    val accountTheme = LocalThemeConfig.current.accountThemes[FontStyle.HYPATIA.styleName]

    Label(
        text = text,
        theme = accountTheme?.list?.cell?.label,
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth(),
        content = {
            Image(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(
                    accountTheme?.list?.cell?.icon?.color?.let { Color(it.parseColorInt()) }
                        ?: Color.Black
                ),
                modifier = Modifier
                    .rotate(if (rtl) 180f else 0f)
            )
        },
    )
}

/**
 * A row of the account menu: a LinkRow showing label.
 */
@Composable
fun AppListLinkRow(label: String, onClick: () -> Unit) = LinkRow(text = label, onClick = onClick)
