package app.filters2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.library.theme.ListCellIconTheme

/**
 * Displays a single list cell of a filter item
 */
@Composable
fun FilterOptionCell(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    selected: Boolean,
    label: String,
    theme: ListCellIconTheme? = null
) {
    val checkboxSize = 14
    val iconSize = 10

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val borderTheme = theme?.border
        // A theme colour overrides the selection state; without one, a selected cell gets a light
        // fill and an unselected one a fully transparent colour (alpha 00).
        val backgroundColor = theme?.backgroundColor ?: if (selected) "#FBF8F4" else "#00000000"

        // The border goes on first, then the background, on the fixed 14dp square; the padding
        // below then insets the 10dp checkmark inside it.
        val cellModifier = applyBorder(Modifier.size(checkboxSize.dp), borderTheme)
            .applyBackgroundWithDefaults(backgroundColor = backgroundColor)
        // Checkbox on the left
        Box(
            modifier = cellModifier.padding(horizontal = 2.dp, vertical = 4.dp)
        ) {
            // Show checkmark if selected
            if (selected) {
                // The themed colour wins over the fixed gold; parseColorOrBlack keeps a malformed
                // string from failing the tint.
                val checkColor = theme?.color ?: "#AF853C"
                Icon(
                    painter = painterResource(id = R.drawable.ic_checbox_mark),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize.dp),
                    tint = Color(checkColor.parseColorOrBlack()),
                )
            }
        }
        // The label sits outside the checkbox box, so its 16dp padding spaces it from the square
        // on every side.
        Text(
            text = label,
            style = textStyle,
            modifier = Modifier.padding(16.dp)
        )
    }
}
