package app.filters2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel
import filters.FiltersScreenState
import app.lazylist.LocalThemeConfig
import app.ui.util.parseColorInt

@Composable
fun ShowFiltersScreen(viewModel: FiltersScreenViewModel) {
    val themeConfig = LocalThemeConfig.current

    MaterialTheme(
        colors = MaterialTheme.colors.copy(primary = Color(themeConfig.colors.primary.parseColorInt())),
    ) {
        Scaffold { paddingValues ->
            val state = viewModel.state.observeAsState().value
            // Only Loading and Loaded draw content; any other state, and null, leave the scaffold
            // blank.
            if (state is FiltersScreenState.Loading) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spinner colour is fixed to black rather than taken from the themed
                    // primary colour.
                    CircularProgressIndicator(color = Color.Black)
                }
            } else if (state is FiltersScreenState.Loaded) {
                FiltersBodyColumn(paddingValues, viewModel, state.data)
            } else {
                // Any other state shows an empty screen
                Box {}
            }
        }
    }
}
