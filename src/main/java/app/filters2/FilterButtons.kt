package app.filters2

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lazylist.LocalFiltersTheme
import app.lazylist.ThemedLabel
import com.lazyoaf.android.R

/**
 * Shows a reset action followed by an apply action in one row; both are plain labels that are
 * never marked selected.
 */
@Composable
fun FilterButtons(
    onApplyClicked: () -> Unit,
    onClearClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val filtersTheme = LocalFiltersTheme.current.filtersTheme
    // Either theme level may be missing, so each button gets a null theme and ThemedLabel falls
    // back to its own defaults.
    val buttonsTheme = filtersTheme?.buttonsTheme

    Row(
        modifier = modifier
    ) {
        // Clear button
        ThemedLabel(
            text = stringResource(R.string.reset),
            theme = buttonsTheme?.clearTheme,
            onClick = onClearClicked,
            selected = false
        )

        // Apply button
        ThemedLabel(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.apply_filter),
            theme = buttonsTheme?.applyTheme,
            onClick = onApplyClicked,
            selected = false
        )
    }
}
