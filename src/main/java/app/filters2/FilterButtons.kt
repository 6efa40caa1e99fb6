package app.filters2

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lazylist.LocalThemeConfig
import app.lazylist.ThemedLabel
import com.lazyoaf.android.R

/**
 * Shows a reset action followed by an apply action in one row; both are plain labels.
 */
@Composable
fun FilterButtons(
    onApplyClicked: () -> Unit,
    onClearClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val filtersTheme = LocalThemeConfig.current.filtersTheme
    // Either theme level may be missing, so each button gets a null theme and ThemedLabel falls
    // back to its own defaults.
    val buttonsTheme = filtersTheme?.buttons

    Row(
        modifier = modifier
    ) {
        // Clear button
        ThemedLabel(
            text = stringResource(R.string.reset),
            theme = buttonsTheme?.reset,
            onClick = onClearClicked,
        )

        // Apply button
        ThemedLabel(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.apply_filter),
            theme = buttonsTheme?.apply,
            onClick = onApplyClicked,
        )
    }
}
