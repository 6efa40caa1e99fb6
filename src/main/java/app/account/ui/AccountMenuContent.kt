/*
 * Renders one account section as a column: a themed header whose text depends on the section, then
 * one tappable link row per menu item, in list order, each reporting its click to the view model.
 * All styling comes from the account theme stored under the HYPATIA style name; if that entry is
 * missing, every themed lookup yields null and null is what the padding, border and background
 * helpers receive. After each item a separator is drawn, either a themed divider or a 4dp gap,
 * including for items that match no branch and draw no row.
 */
package app.account.ui

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.model.AccountMenuItem
import app.account.model.AccountSection
import app.lazylist.LocalThemeConfig as ThemeLocal
import app.lazylist.applyBackgroundWithDefaults as themeBackground
import app.lazylist.applyBorder as themeBorder
import app.lazylist.applyPadding as themePadding
import app.lazylist.toLabelTextStyle
import app.ui.util.FontStyle
import app.ui.util.parseColorOrBlack as asColorInt
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.account.presentation.AccountScreenViewModel

/**
 * The caller's modifier goes only on the outer Column, with the theme's list padding added after
 * it. The section controls only the header text, and menuItems controls which rows appear and in
 * what order.
 */
@Composable
fun AccountMenuSection(
    modifier: Modifier = Modifier,
    viewModel: AccountScreenViewModel,
    accountSection: AccountSection,
    menuItems: List<AccountMenuItem>
) {
    // Both the map and its entry can be absent. Each theme?. chain below then returns null instead
    // of throwing.
    val theme = ThemeLocal.current.accountThemes[FontStyle.HYPATIA.styleName]
    // Used only to choose which side of the separator's padding becomes the divider's start
    // indent. For example, with left 16 and right 8, the indent is 16dp in left-to-right layouts
    // and 8dp in right-to-left ones.
    val isRTL = LocalConfiguration.current.layoutDirection == View.LAYOUT_DIRECTION_RTL
    Column(
        modifier = modifier.themePadding(theme?.listTheme?.padding)
    ) {
        // fillMaxWidth stretches the header across the column. Because padding is applied after
        // the border and background, both of those cover the padded area and the text sits inset
        // inside them.
        Text(
            style = theme?.listTheme?.sectionHeader?.label.toLabelTextStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .themeBorder(theme?.listTheme?.sectionHeader?.label?.borderStyle)
                .themeBackground(theme?.listTheme?.sectionHeader?.label?.backgroundColor)
                .themePadding(theme?.listTheme?.sectionHeader?.label?.padding),
            text = when (accountSection) {
                // This when is used as an expression and has no else branch, so it must cover
                // every AccountSection value. A new section value therefore needs its own header
                // label here.
                AccountSection.Contact -> stringResource(id = R.string.profile_contact_contact_us)
                AccountSection.Profile -> stringResource(id = R.string.profile)
                AccountSection.Settings -> stringResource(id = R.string.settings)
            }
        )
        // Each branch passes the item itself to onMenuItemClicked, so the view model decides what
        // a tap does from the item's type. ExternalLink is the only row that shows a label carried
        // by the item instead of a string resource. ContactLinks is handed to contactLinks rather
        // than drawn as a single row.
        menuItems.map { accountMenuItem ->
            when (accountMenuItem) {
                is AccountMenuItem.PersonalDetails -> AppListLinkRow(
                    label = stringResource(R.string.account_details),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.BusinessDetails -> AppListLinkRow(
                    label = stringResource(R.string.business_details),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Addresses -> AppListLinkRow(
                    label = stringResource(R.string.addresses),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Orders -> AppListLinkRow(
                    label = stringResource(R.string.orders),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.ExternalLink -> AppListLinkRow(
                    label = accountMenuItem.label,
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Favourites -> AppListLinkRow(
                    label = stringResource(R.string.wishlist),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Returns -> AppListLinkRow(
                    label = stringResource(R.string.returns),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.CreditBalance -> AppListLinkRow(
                    label = stringResource(R.string.credit_balance_limit),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.YourBids -> AppListLinkRow(
                    label = stringResource(R.string.your_bids),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.ContactLinks -> contactLinks(viewModel, accountMenuItem)
                is AccountMenuItem.Currency -> AppListLinkRow(
                    label = stringResource(R.string.currency),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Location -> AppListLinkRow(
                    label = stringResource(R.string.location),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Language -> AppListLinkRow(
                    label = stringResource(R.string.language),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                // From here some items are matched by equality rather than with is. Those branches
                // match one specific instance, not a whole type.
                AccountMenuItem.MyProducts -> {
                    AppListLinkRow(
                        label = stringResource(R.string.my_products),
                        onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                    )
                }
                // Rows the view model builds for the store's optional features.
                AccountMenuItem.Loyalty -> AppListLinkRow(
                    label = stringResource(R.string.loyalty),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                AccountMenuItem.Wallet -> AppListLinkRow(
                    label = stringResource(R.string.wallet),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                is AccountMenuItem.Website -> AppListLinkRow(
                    label = stringResource(R.string.website),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                AccountMenuItem.Help -> AppListLinkRow(
                    label = stringResource(R.string.help),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                AccountMenuItem.Support -> AppListLinkRow(
                    label = stringResource(R.string.support),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                AccountMenuItem.Rewards -> AppListLinkRow(
                    label = stringResource(R.string.rewards),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                // Any item not listed above falls through to else and draws nothing. The separator
                // code after this when still runs for it.
                AccountMenuItem.Notifications -> AppListLinkRow(
                    label = stringResource(R.string.notifications),
                    onClick = { viewModel.onMenuItemClicked(accountMenuItem) }
                )
                else -> Unit
            }
            // A themed divider when a separator is configured, otherwise a small gap
            theme?.listTheme?.separator?.let { separator ->
                Divider(
                    color = Color(separator.color.asColorInt()),
                    thickness = separator.width.dp,
                    startIndent = (if (isRTL) separator.padding.right else separator.padding.left).dp
                )
            } ?: run {
                // The gap keeps rows slightly apart when no separator is themed. It is also what
                // appears when the whole theme lookup above came back null.
                Spacer(Modifier.height(4.dp))
            }
        }
    }
}
