/*
 * Draws a one-row search bar: a text field holding the query, with an icon button to its right.
 * The typed text lives in local remembered state. Any keyboard action hands the current text to
 * onSearchRequested, and the button calls onWishlistClicked. The placeholder and both icons come
 * from SearchComposables.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation

object SearchBarScreen {

    @Composable
    fun SearchBarContent(
        onSearchRequested: (String) -> Unit,
        onWishlistClicked: () -> Unit
    ) {
        // Held with remember, so the text survives recomposition but starts empty again whenever
        // the bar leaves and re-enters composition.
        val textFieldValue = remember { mutableStateOf("") }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the field all the row width left over after the button is measured.
            Box(modifier = Modifier.weight(1f)) {
                // The keyboard shows a Search key, and onAny fires onSearchRequested on every
                // keyboard action with the text as typed, neither trimmed nor cleared; singleLine
                // = true takes precedence over the maxLines value.
                TextField(
                    value = textFieldValue.value,
                    onValueChange = {
                        textFieldValue.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    readOnly = false,
                    textStyle = LocalTextStyle.current,
                    label = null,
                    placeholder = SearchComposables.placeholder,
                    leadingIcon = SearchComposables.leadingIcon,
                    trailingIcon = null,
                    isError = false,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        autoCorrectEnabled = false,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(onAny = { onSearchRequested(textFieldValue.value) }),
                    singleLine = true,
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Black,
                        leadingIconColor = Color.Black
                    )
                )
            }
            // A click here only calls onWishlistClicked; the query text is not passed along.
            IconButton(
                onClick = { onWishlistClicked() },
                content = SearchComposables.trailingIcon
            )
        }
    }
}
