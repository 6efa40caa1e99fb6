package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.google.accompanist.coil.rememberCoilPainter
import com.dorravex.library.storeInfo.LinkConfig
import app.account.model.AccountFooter
import app.lazylist.LocalThemeConfig
import app.lazylist.ThemedLabel as Label
import app.lazylist.applyBackgroundWithDefaults as themedBackground
import app.ui.util.FontStyle
import app.ui.util.parseColorInt

@Composable
fun CenteredFooter(
    footerState: AccountFooter,
    onLinkClicked: (LinkConfig) -> Unit,
) {
    val accountTheme = LocalThemeConfig.current.accountThemes[FontStyle.HYPATIA.styleName]

    // The background helper applies its own defaults when the theme or its footer background color
    // is null.
    Column(
        modifier = Modifier
                .themedBackground(accountTheme?.footer?.backgroundColor)
                .padding(start = 12.dp, top = 76.dp, end = 12.dp, bottom = 186.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            footerState.links.forEachIndexed { index, link ->
                Image(
                    painter = rememberCoilPainter(link.socialImageUrl, fadeIn = true),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        accountTheme?.footer?.socialIconsTint?.let { Color(it.parseColorInt()) }
                            ?: Color.Gray
                    ),
                    modifier = Modifier
                        .clickable {
                            // Only the entry's LinkConfig is passed up, not the whole footer link
                            // entry.
                            onLinkClicked(link.link)
                        })
                // Adds a 32dp gap only between icons: three links give two gaps, and an empty list
                // draws an empty row.
                if (index != footerState.links.size - 1) {
                    Spacer(
                        modifier = Modifier
                            .width(32.dp)
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(56.dp)
        )

        // Both labels fall back to the label component's defaults when the footer theme or its
        // text styles are missing.
        Label(
            text = footerState.copyright,
            theme = accountTheme?.footer?.trademarkText,
        )
        Spacer(
            modifier = Modifier
                .height(36.dp)
        )
        Label(
            text = footerState.appId,
            theme = accountTheme?.footer?.versionNumber,
        )
    }
}
