/*
 * Each composable here draws one row of the details list and reads only the state, theme and
 * locale it is given. Labels and section titles upper-case their string with the selected locale.
 * The two editable fields share EditableFieldItem, which writes each keystroke back into the view
 * model's uiState, while the email field is read-only. The gap functions add fixed vertical
 * spacing between rows.
 */
package app.accountdetails.ui

import accountdetails.AccountDetailsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.LocaleSelector
import com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel
import com.dorravex.model.config.AccountDetailsTheme
import com.lazyoaf.android.R
import designsystem.AccountTextField
import designsystem.StyledText

// The rows of the account details list (AccountDetailsContent), each one list item.

/** The theme of the field labels (first name, last name, phone). */
val AccountDetailsTheme.labelStyle
    get() = textFieldLabel

/** The theme of the text fields. */
val AccountDetailsTheme.textFieldStyle
    get() = textFieldTheme

/**
 * With a null theme, every row here passes a null style on.
 */
@Composable
fun AccountDetailsTitleItem(theme: AccountDetailsTheme?) {
    StyledText(text = stringResource(R.string.account_details), style = theme?.title)
}

/** Section titles are upper-cased with the selected locale, like the field labels. */
@Composable
fun EmailLabelItem(localeUtil: LocaleSelector, theme: AccountDetailsTheme?) {
    StyledText(text = stringResource(R.string.email).uppercase(localeUtil.locale), style = theme?.sectionTitle)
}

@Composable
fun EmailDescriptionItem(theme: AccountDetailsTheme?) {
    StyledText(text = stringResource(R.string.account_details_email_description), style = theme?.message)
}

/** The email is the sign-in name, so it is shown but not edited here. */
@Composable
fun EmailFieldItem(state: AccountDetailsState, theme: AccountDetailsTheme?) {
    // enabled is false whatever isLoading is, and onValueChange drops all input, yet the field
    // still shows an error when EMAIL is listed as invalid.
    AccountTextField(
        value = state.email,
        enabled = false,
        isError = state.invalidFields.contains(AccountDetailsState.Field.EMAIL),
        textStyle = theme?.textFieldStyle,
        onValueChange = {},
    )
}

@Composable
fun AboutYouLabelItem(localeUtil: LocaleSelector, theme: AccountDetailsTheme?) {
    // Upper-casing with the selected locale matters for letters such as i, which becomes İ under
    // Turkish rules rather than I.
    StyledText(text = stringResource(R.string.about_you).uppercase(localeUtil.locale), style = theme?.sectionTitle)
}

@Composable
fun AboutYouDescriptionItem(theme: AccountDetailsTheme?) {
    StyledText(text = stringResource(R.string.account_details_about_you_description), style = theme?.message)
}

/**
 * Field labels use labelStyle, while section titles use sectionTitle.
 */
@Composable
fun FirstNameLabelItem(localeUtil: LocaleSelector, theme: AccountDetailsTheme?) {
    StyledText(text = stringResource(R.string.first_name).uppercase(localeUtil.locale), style = theme?.labelStyle)
}

/** Same behaviour as the first name field: disabled while a request runs, edits go to uiState. */
@Composable
fun LastNameFieldItem(state: AccountDetailsState, theme: AccountDetailsTheme?, viewModel: AccountDetailsViewModel) =
    EditableFieldItem(
        state.lastName, AccountDetailsState.Field.LAST_NAME, state, theme, viewModel,
        KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            autoCorrect = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
    ) { current, newValue -> current.copy(lastName = newValue) }

@Composable
fun PhoneLabelItem(localeUtil: LocaleSelector, theme: AccountDetailsTheme?) {
    StyledText(text = stringResource(R.string.phone_number).uppercase(localeUtil.locale), style = theme?.labelStyle)
}

/**
 * Phone keyboard, no capitalisation, and Done as the IME action, unlike the Next of the last name
 * field.
 */
@Composable
fun PhoneFieldItem(state: AccountDetailsState, theme: AccountDetailsTheme?, viewModel: AccountDetailsViewModel) =
    EditableFieldItem(
        state.phone, AccountDetailsState.Field.PHONE, state, theme, viewModel,
        KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
    ) { current, newValue -> current.copy(phone = newValue) }

/**
 * A details field as the screen's first name field is: disabled while a request runs, in error when
 * the state lists [field] as invalid; an edit goes to uiState and recomputes hasChanges.
 */
@Composable
private fun EditableFieldItem(
    value: String,
    field: AccountDetailsState.Field,
    state: AccountDetailsState,
    theme: AccountDetailsTheme?,
    viewModel: AccountDetailsViewModel,
    keyboardOptions: KeyboardOptions,
    edit: (AccountDetailsState, String) -> AccountDetailsState,
) {
    // savedState and uiState must both hold a value, because the !! reads throw on null. The
    // edited state is written first, so hasChanges(saved) runs with the edit already in uiState;
    // the second write then replaces it with the same state plus the new hasChanges. Example:
    // typing "Alia" into a last name field stores lastName "Alia", and then hasChanges is
    // recomputed against saved.
    AccountTextField(
        value = value,
        enabled = !state.isLoading,
        isError = state.invalidFields.contains(field),
        textStyle = theme?.textFieldStyle,
        keyboardOptions = keyboardOptions,
        onValueChange = { newValue ->
            val saved = viewModel.savedState.value!!
            val updated = edit(viewModel.uiState.value!!, newValue)
            viewModel.uiState.value = updated
            viewModel.uiState.value = updated.copy(
                hasChanges = viewModel.hasChanges(saved),
            )
        },
    )
}

/** Sends the password reset mail to the stored email; not tappable while a request runs. */
@Composable
fun ChangePasswordItem(theme: AccountDetailsTheme?, state: AccountDetailsState, viewModel: AccountDetailsViewModel) {
    // A null onClick is how the row becomes untappable; isLoading is read again on every
    // recomposition.
    StyledText(
        text = stringResource(R.string.reset_password),
        style = theme?.resetPassword,
        onClick = if (state.isLoading) null else ({ viewModel.requestPasswordReset() }),
    )
}

/*
 * The list calls each gap of AccountDetailsComposables as a function from inside its item; each
 * draws the gap of the same name (the heights are those of AccountDetailsComposables).
 */
@Composable private fun Gap(height: Dp) = Spacer(modifier = Modifier.height(height))
/**
 * The top and bottom gaps are both 52dp.
 */
@Composable internal fun AccountDetailsComposables.topSpacer() = Gap(52.dp)
@Composable internal fun AccountDetailsComposables.bottomSpacer() = Gap(52.dp)
/**
 * gap12A to gap12D draw identical 12dp gaps and differ only in name; the same holds within the 16,
 * 24 and 40 groups.
 */
@Composable internal fun AccountDetailsComposables.gap12A() = Gap(12.dp)
@Composable internal fun AccountDetailsComposables.gap12B() = Gap(12.dp)
@Composable internal fun AccountDetailsComposables.gap12C() = Gap(12.dp)
@Composable internal fun AccountDetailsComposables.gap12D() = Gap(12.dp)
@Composable internal fun AccountDetailsComposables.gap16A() = Gap(16.dp)
@Composable internal fun AccountDetailsComposables.gap16B() = Gap(16.dp)
@Composable internal fun AccountDetailsComposables.gap16C() = Gap(16.dp)
@Composable internal fun AccountDetailsComposables.gap24A() = Gap(24.dp)
@Composable internal fun AccountDetailsComposables.gap24B() = Gap(24.dp)
@Composable internal fun AccountDetailsComposables.gap40A() = Gap(40.dp)
@Composable internal fun AccountDetailsComposables.gap40B() = Gap(40.dp)
@Composable internal fun AccountDetailsComposables.gap40C() = Gap(40.dp)
