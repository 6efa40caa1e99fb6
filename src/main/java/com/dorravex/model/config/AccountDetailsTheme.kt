package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import com.dorravex.model.config.theme.brands.TextFieldTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Theme style configuration for the "Account Details" screen.
 *
 * @property title The theme for the screen title.
 * @property sectionTitle The theme for section titles.
 * @property message The theme for messages.
 * @property textFieldTheme The theme for text fields, serialized as "textField".
 * @property resetPassword The theme for the reset password label.
 * @property textFieldLabel The theme for text field labels.
 * @property save The theme for the save label.
 */
@Serializable
data class AccountDetailsTheme(
    val title: LabelTheme? = null,
    val sectionTitle: LabelTheme? = null,
    val message: LabelTheme? = null,
    @SerialName("textField")
    val textFieldTheme: TextFieldTheme? = null,
    val resetPassword: LabelTheme? = null,
    val textFieldLabel: LabelTheme? = null,
    val save: LabelTheme? = null,
)
