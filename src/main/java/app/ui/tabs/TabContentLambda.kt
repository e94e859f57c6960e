/*
 * Composable lambdas held as values so callers can pass them as content. Variant0, Variant1 and
 * Variant4 each forward to one call, Variant2 and Variant3 draw nothing, and Variant5 stacks four
 * tab components that share one title list but keep separate remembered selections.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

object TabContentLambda {
    val Variant0: @Composable () -> Unit = {
        com.bumptech.glide.c_2.a()
    }
    val Variant1: @Composable () -> Unit = {
        com.bumptech.glide.c_2.d()
    }
    val Variant2: @Composable () -> Unit = {

    }
    val Variant3: @Composable () -> Unit = {

    }
    val Variant4: @Composable () -> Unit = {
        TabRowIndicators.TabRowIndicatorWithDefaults()
    }

    // Shows each tab component, every one with its own selection state.
    val Variant5: @Composable () -> Unit = {
        Column {
            val tabs = persistentListOf("Full Website", "Test Phone Number")

            // Remembered so the selection survives recomposition; 0 selects the first title, and
            // each row owns its state, so a tap in one row leaves the others unchanged.
            val tabRowSelection = remember { mutableIntStateOf(0) }
            BlackhatTabRow(tabRowSelection.intValue) {
                tabs.forEachIndexed { index, text ->
                    val selected = index == tabRowSelection.intValue
                    // remember(index) keeps one click lambda per tab across recompositions; it
                    // writes that tab's index into the row state, which recomposes the row with it
                    // selected.
                    BlackhatTab(selected, remember(index) { { tabRowSelection.intValue = index } }) {
                        Text(text)
                    }
                }
            }

            val scrollableTabRowSelection = remember { mutableIntStateOf(0) }
            BlackhatScrollableTabRow(scrollableTabRowSelection.intValue) {
                tabs.forEachIndexed { index, text ->
                    val selected = index == scrollableTabRowSelection.intValue
                    // Only this scrollable row gives its tabs 20.dp horizontal padding.
                    BlackhatTab(
                        selected,
                        remember(index) { { scrollableTabRowSelection.intValue = index } },
                        horizontalPadding = 20.dp
                    ) {
                        Text(text)
                    }
                }
            }

            val tabsSelection = remember { mutableIntStateOf(0) }
            // This component reports clicks as an index; the callback needs no key because it only
            // writes the state holder.
            BlackhatTabs(tabs, tabsSelection.intValue, remember { { index: Int -> tabsSelection.intValue = index } }) {
                Text(it)
            }

            val scrollableTabsSelection = remember { mutableIntStateOf(0) }
            // Content receives index and title; only the title is shown.
            BlackhatScrollableTabs(tabs, scrollableTabsSelection.intValue, remember { { index: Int -> scrollableTabsSelection.intValue = index } }) { _, title ->
                Text(title)
            }
        }
    }
}
