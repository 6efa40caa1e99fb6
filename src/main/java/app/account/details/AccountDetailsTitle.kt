package app.account.details

import androidx.compose.runtime.Composable

/**
 * The top bar title of the account details screen: empty, as the list below shows the title.
 */
val AccountDetailsComposables.title: @Composable () -> Unit
    get() = contentLambda
