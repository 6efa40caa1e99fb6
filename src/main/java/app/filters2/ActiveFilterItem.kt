/*
 * Draws one chip of the active-filters row: a bordered, coloured, clickable Row holding an
 * optional cross icon and the value's label, then a gap Spacer unless the chip is last. Every
 * style is read from the nullable active-filters theme and falls back to a default when it is
 * missing. Taps go through ItemClickAction, which reports items[index] to onItemClicked.
 */
package app.filters2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.lazylist.toLabelTextStyle
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.ActiveFiltersStackTheme
import filters.FilterGroupValueState

/**
 * index must lie within items, because items[index] is read for canBeRemoved, for the label and
 * again on each tap.
 */
@Composable
fun ActiveFilterItem(
    theme: ActiveFiltersStackTheme?,
    items: List<FilterGroupValueState>,
    index: Int,
    onItemClicked: (FilterGroupValueState) -> Unit
) {
    // padding is applied after clickable, so the padded area lies inside the tap target and the
    // whole chip responds to a tap.
    Row(
        modifier = Modifier
            .applyBorder(theme?.activeFilter?.borderStyle)
            .applyBackgroundWithDefaults(theme?.activeFilter?.backgroundColor)
            .clickable(onClick = ItemClickAction(onItemClicked, items, index))
            .applyPadding(theme?.activeFilter?.label?.padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Removable values get a cross icon before the label, tinted with the label text colour or
        // black when the theme gives none.
        if (items[index].canBeRemoved) {
            val color = theme?.activeFilter?.label?.textStyle?.textColor?.parseColorOrBlack()?.let {
                Color(
                    it
                )
            } ?: Color.Black
            Icon(
                painter = painterResource(id = R.drawable.out_of_stock_cross_small),
                contentDescription = "",
                modifier = Modifier.padding(6.dp),
                tint = color
            )
            // An 8dp-wide, zero-height spacer keeps the cross icon apart from the label.
            Spacer(modifier = Modifier.size(8.dp, 0.dp))
        }
        // toLabelTextStyle is called on a label theme that may be null, so it takes a nullable
        // receiver; the text comes from toDisplayText on the value's kind.
        Text(
            items[index].label.toDisplayText(),
            style = theme?.activeFilter?.label.toLabelTextStyle()
        )
    }
    when {
        // Spacing goes after every item except the last, so the row ends flush. itemSpacing is
        // read as dp (horizontalSpacing); with no theme the gap is 8dp.
        items.size - 1 != index -> Spacer(
            modifier = Modifier
                .padding(start = theme?.let {
                    // With three items, indices 0 and 1 get this gap and index 2 gets none; a
                    // horizontalSpacing of 12 gives Dp(12f), i.e. 12.dp, set as start padding on
                    // an empty Spacer, so that padding alone is its width.
                    Dp(it.horizontalSpacing.toFloat())
                } ?: 8.dp)
        )
    }
}
