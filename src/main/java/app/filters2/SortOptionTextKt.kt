/*
 * Turns a filter value's kind into its display text: Other kinds show their own value, and sort
 * orders map their known id to a localized string resource.
 */
package app.filters2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lazyoaf.android.R
import filters.FilterGroupValueState
import filters.SortOrderId

/**
 * This must be composable because stringResource reads resources inside composition; the inner
 * when has no else, so every SortOrderId constant needs a branch of its own.
 */
@Composable
internal fun FilterGroupValueState.Kind.toDisplayText(): String =
    when (this) {
        is FilterGroupValueState.Kind.Other -> value
        is FilterGroupValueState.Kind.SortOrder -> {
            when (knownSortOrderId) {
                SortOrderId.MOST_POPULAR -> stringResource(R.string.most_popular)
                SortOrderId.NEW -> stringResource(R.string.sort_by_new)
                SortOrderId.RECOMMENDED -> stringResource(R.string.recommended)
                SortOrderId.PRICE_LOW_TO_HIGH -> stringResource(R.string.price_low_high)
                SortOrderId.PRICE_HIGH_TO_LOW -> stringResource(R.string.price_high_low)
            }
        }
    }
