/*
 * Holds a shared composable lambda whose body renders nothing.
 */
package app.account.details

import androidx.compose.runtime.Composable

object AccountDetailsComposables {
    val contentLambda: @Composable () -> Unit = {}
}
