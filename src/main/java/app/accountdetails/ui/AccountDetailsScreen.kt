/*
 * Builds the account details form as one lazy column with 30 dp side padding. It holds a title,
 * email and about-you text, first name, last name and phone fields, and a change password row,
 * with AccountDetailsComposables spacers between them. If the theme entry is missing, every style
 * passed on is null. Displayed values come from the state argument, while first name edits are
 * written into the view model here.
 */
package app.accountdetails.ui

import accountdetails.AccountDetailsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel
import app.core.LocaleSelector
import designsystem.AccountTextField
import app.lazylist.LocalThemeConfig as LocalAppConfig
import designsystem.StyledText
import app.ui.util.FontStyle as ThemeStyle
import theme.LocalAppTypography

@Composable
fun AccountDetailsContent(
    viewModel: AccountDetailsViewModel,
    localeUtil: LocaleSelector,
    state: AccountDetailsState,
) {
    // Account details styling is looked up by the style name of the theme in use
    val theme = LocalAppConfig.current.accountDetailsThemes[ThemeStyle.HYPATIA.styleName]
    // Bottom padding equals the bottom navigation height from typography, so the column ends that
    // far above its bottom edge.
    val typography = LocalAppTypography.current

    // Spacers add 368 dp in total: 52 above and 52 below the title, then 12, 12, 40, 12, 12, 16,
    // 24, 16, 24, 16, 40 and 40 down the form.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp, bottom = typography.bottomNavigation.height),
    ) {
        item {
            // The spacer lambda is called with this item's LazyItemScope as its implicit receiver,
            // which its type requires.
            AccountDetailsComposables.topSpacer()
        }

        item {
            AccountDetailsTitleItem(theme)
        }

        item {
            AccountDetailsComposables.bottomSpacer()
        }

        item {
            EmailLabelItem(localeUtil, theme)
        }

        item {
            AccountDetailsComposables.gap12A()
        }

        item {
            EmailDescriptionItem(theme)
        }

        item {
            AccountDetailsComposables.gap12B()
        }

        item {
            EmailFieldItem(state, theme)
        }

        item {
            AccountDetailsComposables.gap40C()
        }

        item {
            AboutYouLabelItem(localeUtil, theme)
        }

        item {
            AccountDetailsComposables.gap12C()
        }

        item {
            AboutYouDescriptionItem(theme)
        }

        item {
            AccountDetailsComposables.gap12D()
        }

        item {
            FirstNameLabelItem(localeUtil, theme)
        }

        item {
            AccountDetailsComposables.gap16C()
        }

        // The field is disabled while loading and shown as an error only when invalidFields holds
        // FIRST_NAME. On each edit, a null uiState or savedState throws at the non-null
        // assertions. The new name is written into uiState before hasChanges(saved) is called, so
        // that call runs with the edit already in place. A second write then sets hasChanges on
        // that same copy.
        item {
            AccountTextField(
                value = state.firstName,
                enabled = !state.isLoading,
                isError = state.invalidFields.contains(AccountDetailsState.Field.FIRST_NAME),
                textStyle = theme?.textFieldStyle,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onValueChange = { newValue ->
                    val current = viewModel.uiState.value!!
                    val saved = viewModel.savedState.value!!
                    val updated = current.copy(firstName = newValue)
                    viewModel.uiState.value = updated
                    viewModel.uiState.value = updated.copy(
                        hasChanges = viewModel.hasChanges(saved),
                    )
                },
            )
        }

        item {
            AccountDetailsComposables.gap24B()
        }

        // Uppercasing follows the selected locale's rules; with a Turkish locale, for example, "i"
        // becomes "İ" rather than "I".
        item {
            StyledText(
                text = stringResource(R.string.last_name).uppercase(localeUtil.locale),
                style = theme?.labelStyle,
            )
        }

        item {
            AccountDetailsComposables.gap16A()
        }

        item {
            // Last name, phone and change password items receive the view model, unlike the email
            // field, which gets only state and theme.
            LastNameFieldItem(state, theme, viewModel)
        }

        item {
            AccountDetailsComposables.gap24A()
        }

        item {
            PhoneLabelItem(localeUtil, theme)
        }

        item {
            AccountDetailsComposables.gap16B()
        }

        item {
            PhoneFieldItem(state, theme, viewModel)
        }

        item {
            AccountDetailsComposables.gap40A()
        }

        item {
            ChangePasswordItem(theme, state, viewModel)
        }

        item {
            AccountDetailsComposables.gap40B()
        }
    }
}
