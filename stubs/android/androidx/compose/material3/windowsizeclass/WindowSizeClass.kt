// Stand-in for androidx.compose.material3:material3-window-size-class (not served here): the window's size classes at the Material breakpoints.
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

/** Width class: Compact below 600dp, Medium below 840dp, Expanded from there. */
enum class WindowWidthSizeClass {
    Compact, Medium, Expanded;

    companion object {
        fun fromWidth(width: androidx.compose.ui.unit.Dp): WindowWidthSizeClass = when {
            width < 600.dp -> Compact
            width < 840.dp -> Medium
            else -> Expanded
        }
    }
}

/** Height class: Compact below 480dp, Medium below 900dp, Expanded from there. */
enum class WindowHeightSizeClass {
    Compact, Medium, Expanded;

    companion object {
        fun fromHeight(height: androidx.compose.ui.unit.Dp): WindowHeightSizeClass = when {
            height < 480.dp -> Compact
            height < 900.dp -> Medium
            else -> Expanded
        }
    }
}

data class WindowSizeClass(val widthSizeClass: WindowWidthSizeClass, val heightSizeClass: WindowHeightSizeClass) {
    companion object {
        fun calculateFromSize(size: DpSize): WindowSizeClass =
            WindowSizeClass(WindowWidthSizeClass.fromWidth(size.width), WindowHeightSizeClass.fromHeight(size.height))
    }
}

/** [activity]'s window size classes from its current window metrics; computed again on configuration changes. */
@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    LocalConfiguration.current
    val density = LocalDensity.current
    val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
    val size = with(density) { DpSize(bounds.width().toDp(), bounds.height().toDp()) }
    return WindowSizeClass.calculateFromSize(size)
}
