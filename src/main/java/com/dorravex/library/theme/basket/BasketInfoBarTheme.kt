/*
 * Holds the basket total bar's theme as config data; a missing key deserialises to null rather
 * than failing.
 */
package com.dorravex.library.theme.basket

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * The basket's total bar (header or footer): its box, the total and message labels, and the
 * payment buttons. Every key may be absent.
 */
@Serializable
data class BasketInfoBarTheme(
    val backgroundColor: String? = null,
    val border: BorderStyle? = null,
    val padding: Padding? = null,
    val totalLabel: LabelTheme? = null,
    val messagesTheme: LabelTheme? = null,
    val buttons: BasketInfoBarButtonsTheme? = null,
)

/**
 * The bar's button labels; each is null when the config leaves it out.
 */
@Serializable
data class BasketInfoBarButtonsTheme(
    val checkoutButton: LabelTheme? = null,
    val payLaterButton: LabelTheme? = null,
    val googlePayButton: LabelTheme? = null,
)
