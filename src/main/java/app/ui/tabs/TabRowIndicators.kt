/*
 * Tab-row indicators: one slides and resizes over a 250 ms FastOutSlowIn tween, the other passes
 * its arguments to the Material default indicator.
 */
package app.ui.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TabRowIndicators {

    val Zero = 0.dp

    // Animates an indicator of the given width, centered under the current tab.
    @Composable
    fun TabRowIndicator(
        currentTabPosition: TabPosition,
        tabRowWidth : Dp,
        modifier : Modifier = Modifier,
        content : @Composable () -> Unit = {}
    ){
        // The value named tabRowWidth is the indicator's own width, animated whenever the caller
        // passes a new one.
        val indicatorWidth = animateDpAsState(tabRowWidth, tween(durationMillis = 250, easing = FastOutSlowInEasing), label = "Current Tab Width")
        // Equals left + (width - tabRowWidth) / 2, centering the indicator on the tab: left 100dp,
        // width 80dp, indicator 40dp gives (80 + 100 + 100 - 40) / 2 = 120dp, spanning 120–160
        // around center 140.
        val indicatorOffset = animateDpAsState(targetValue = (currentTabPosition.width + currentTabPosition.left + currentTabPosition.left - tabRowWidth) / 2, animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing), label = "TabRow Indicator Offset")

        // fillMaxWidth before wrapContentSize pins the box to the row's bottom start, so the
        // offset counts from the row's left edge.
        Box(modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(indicatorOffset.value)
            .width(indicatorWidth.value)){
            content()
        }
    }

    @Composable
    fun TabRowIndicatorWithDefaults(
        modifier: Modifier = Modifier,
        width: Dp = TabRowDefaults.IndicatorHeight,
        color: Color = LocalContentColor.current
    ){
        // width goes in the height position, so it sets thickness.
        TabRowDefaults.Indicator(modifier, width, color)
    }
}
