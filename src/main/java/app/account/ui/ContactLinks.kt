/*
 * Renders one tappable row per contact method in a ContactLinks menu item, labelled with that
 * method's localized string. Tapping a row hands the view model a copy of the menu item whose
 * methodLinks holds only the tapped method and its link. Rows are separated by a divider styled
 * from the HYPATIA account theme. A 4dp spacer follows the last row, and every row when that theme
 * has no list separator.
 */
package app.account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lazyoaf.android.R
import app.account.model.AccountMenuItem.ContactLinks
import app.lazylist.LocalThemeConfig
import app.ui.util.FontStyle
import app.ui.util.parseColorInt
import com.dorravex.android.ui.account.account.presentation.AccountScreenViewModel

@Composable
fun contactLinks(viewModel: AccountScreenViewModel, menuItem: ContactLinks) {
    Column {
        // Null when no theme is registered under the HYPATIA style name, in which case every row
        // is followed by the spacer instead of a divider.
        val accountTheme = LocalThemeConfig.current.accountThemes[FontStyle.HYPATIA.styleName]
        menuItem.methodLinks.entries.forEach { (method, link) ->
            LinkRow(
                text = stringResource(
                    when (method) {
                        // The when is used as a value with no else branch, so each Method value
                        // needs its own string here.
                        ContactLinks.Method.Phone -> R.string.profile_contact_phone
                        ContactLinks.Method.WhatsApp -> R.string.profile_contact_whatsapp
                        ContactLinks.Method.WeChat -> R.string.profile_contact_wechat
                        ContactLinks.Method.Email -> R.string.profile_contact_email
                    }
                ),
                onClick = {
                    menuItem.copy(methodLinks = mapOf(method to link))
                        .also(viewModel::onMenuItemClicked)
                },
            )

            // Themed divider between entries; a plain spacer after the last entry or without a separator theme
            accountTheme?.list?.separator.takeIf {
                // True for every entry except the last: for Phone then Email, Phone gets the
                // divider and Email the spacer.
                menuItem.methodLinks.entries.lastOrNull()?.key.let { it != method }
            }?.let { separator ->
                Divider(
                    color = separator.color.takeIf { it.isNotEmpty() }?.let { Color(it.parseColorInt()) } ?: Color.Green,
                    thickness = separator.width.dp,
                    startIndent = (if (LocalLayoutDirection.current == LayoutDirection.Ltr)
                        separator.padding.left else separator.padding.right).dp,
                )
            } ?: Spacer(Modifier.height(4.dp))
        }
    }
}
