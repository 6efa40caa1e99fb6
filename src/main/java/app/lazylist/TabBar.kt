/*
 * Draws a tab row whose labels and indicator are styled from the theme, choosing a fixed TabRow or
 * a ScrollableTabRow by tab count. Both rows share the same indicator and label code. Label and
 * indicator colours go through animateColorAsState, so style changes animate. A click hands the
 * tab's text, not its index, to onTabSelect through a remembered TabClickAction.
 */
package app.lazylist

import com.dorravex.library.theme.TabBarTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.parseColorOrBlack

/**
 * selectedIndex must be a valid index into tabs, because the indicator looks up tabPositions at
 * that index.
 */
@Composable
fun tabBar(
    modifier: Modifier = Modifier,
    maxFixedTabs: Int = 4,
    theme: TabBarTheme,
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelect: (String) -> Unit = TabBarNoOpSelect
) {

    // The indicator colour always comes from tabStyle, never from selectedTabStyle.
    val indicatorColor =
        animateColorAsState(
            Color(parseColorOrBlack(theme.tabStyle.indicatorColor))
        )
    // With the default limit of 4, four tabs share a fixed row and a fifth tab switches to a
    // scrollable one.
    if (tabs.size <= maxFixedTabs) {
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier,
            indicator = { tabPositions ->
                tabIndicator(theme, selectedIndex, indicatorColor, tabPositions)
            }
        ) {
            styledTabLabels(
                tabs,
                selectedIndex,
                theme,
                onTabSelect
            )
        }
    } else {
        // Zero edge padding lets the first scrollable tab start flush with the row's edge.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                tabIndicator(theme, selectedIndex, indicatorColor, tabPositions)
            }
        ) {
            styledTabLabels(
                tabs,
                selectedIndex,
                theme,
                onTabSelect
            )
        }
    }
}

@Composable
private fun tabIndicator(
    theme: TabBarTheme,
    selectedIndex: Int,
    indicatorColor: State<Color>,
    tabPositions: List<TabPosition>,
) {
    // A height of zero or less draws an empty Box, so no indicator shows.
    if (theme.tabStyle.indicatorHeight > 0) {
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
            height = theme.tabStyle.indicatorHeight.dp,
            color = indicatorColor.value
        )
    } else {
        // no visible indicator
        Box {}
    }
}

@Composable
private fun styledTabLabels(
    tabs: List<String>,
    selectedIndex: Int,
    theme: TabBarTheme,
    onTabSelect: (String) -> Unit
): List<Unit> {
    // If the style that applies to a tab is null, that tab gets no label, and mapIndexedNotNull
    // drops it from the returned list.
    return tabs.mapIndexedNotNull { index, tab ->
        (if (index == selectedIndex) theme.selectedTabStyle else theme.tabStyle)?.let { style ->
            val labelColour = animateColorAsState(
                Color(parseColorOrBlack(style.label.textStyle.textColor))
            )
            val themedLabel = style.label.copy(text = "%x".format(labelColour.value.value.toLong()))
            // The click action is remembered per handler and tab, so the same instance is handed
            // to ThemedLabel across recompositions.
            val clickAction = remember(onTabSelect, tab) {
                // Keyed on both handler and tab text, so a new TabClickAction is made only when
                // either changes.
                TabClickAction(onTabSelect, tab)
            }
            ThemedLabel(
                text = tab,
                theme = themedLabel,
                onClick = clickAction
            )
        }
    }
}
