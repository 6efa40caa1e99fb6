/*
 * Builds the filters screen as one column with three parts: a top bar with a title and a cancel
 * action, the filter groups, and a bottom stack that shows the selected values above the apply and
 * clear buttons. The screen keeps no state of its own and draws whatever readyState holds. User
 * actions go straight to the view model, and all styling comes from the nullable filters theme.
 */
package app.filters2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lazyoaf.android.R
import filters.FilterEvent
import filters.FiltersScreenReadyState
import com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel

import app.lazylist.LocalThemeConfig
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.lazylist.toLabelTextStyle

@Composable
fun FiltersScreen(
    paddingValues: PaddingValues,
    viewModel: FiltersScreenViewModel,
    readyState: FiltersScreenReadyState
) {
    // The theme and each of its sub-sections may be null, so every lookup below uses safe calls
    // and can pass null on to the apply helpers and toLabelTextStyle.
    val filtersTheme = LocalThemeConfig.current.filtersTheme

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box lays both Rows over each other, so the centred title row and the right-aligned
        // cancel row share the same strip instead of sitting side by side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .applyBackgroundWithDefaults(filtersTheme?.navigationBar?.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes 80% of the bar, e.g. 320dp of 400dp, centred with 40dp on each
                // side, and the cancel text on the right may draw over it.
                Text(
                    text = stringResource(id = R.string.filters),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .applyPadding(filtersTheme?.navigationBar?.title?.padding),
                    style = filtersTheme?.navigationBar?.title.toLabelTextStyle()
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier
                        .clickable {
                            // Cancel calls no view model method; it sets FilterEvent.Idle on
                            // eventChannel, so whatever observes that channel decides the outcome.
                            viewModel.eventChannel.setValue(FilterEvent.Idle)
                        }
                        .applyPadding(filtersTheme?.navigationBar?.cancelButton?.padding),
                    style = filtersTheme?.navigationBar?.cancelButton.toLabelTextStyle()
                )
            }
        }

        // weight(1f) gives the groups all the height left after the bar and the bottom stack are
        // measured, which keeps the buttons at the bottom.
        FilterGroups(
            filterGroupState = readyState.filterGroupState,
            onGroupClicked = viewModel::onGroupClicked,
            onGroupValueClicked = viewModel::onFilterValueClicked,
            modifier = Modifier.weight(1f)
        )

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Selected values are gathered group by group in order, e.g. a selected a1 in group A
            // and b2 in group B give [a1, b2]. The list is empty if nothing is selected. On click,
            // the owning group is the first one holding a value with the same key, and first
            // throws if no group holds that key.
            ActiveFiltersRow(
                selectedFilterGroupState = readyState.filterGroupState
                    .flatMap { it.valueStates }
                    .filter {
                        it.isSelected
                    },
                modifier = Modifier
                    .fillMaxWidth()
                    .applyBackgroundWithDefaults(filtersTheme?.activeFiltersStack?.backgroundColor)
                    .applyBorder(filtersTheme?.activeFiltersStack?.borderStyle)
                    .padding(12.dp),
                onItemClicked = { selectedValue ->
                    // Deselect the value in the group that owns it
                    viewModel.onFilterValueClicked(
                        readyState.filterGroupState.first { filterGroupState ->
                            filterGroupState.valueStates.firstOrNull { it.key == selectedValue.key } != null
                        },
                        selectedValue
                    )
                }
            )

            // The buttons sit below the active-filters row inside the bottom column.
            FilterButtons(
                onApplyClicked = viewModel::onApplyClicked,
                onClearClicked = viewModel::onClearClicked
            )
        }
    }
}
