/*
 * Stacks each message vertically as a themed label in list order, with all labels sharing one
 * optional label theme; an empty list gives an empty column.
 */
package basket

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazylist.ThemedLabel
import com.dorravex.library.theme.LabelTheme

@Composable
fun showMessages(
    modifier: Modifier = Modifier,
    theme: LabelTheme? = null,
    messages: List<String>,
) {
    Column(modifier) {
        messages.forEach { message ->
            ThemedLabel(
                text = message,
                theme = theme,
            )
        }
    }
}
