package windowsize

import android.app.Activity

/**
 * The layout a screen takes for its window's width: Compact below 600dp, Medium below 840dp,
 * Expanded from there (the Material window size classes).
 */
enum class LayoutMode {
    Compact,
    Medium,
    Expanded,
    ;

    companion object {
        fun forWidth(widthDp: Int): LayoutMode = when {
            widthDp < 600 -> Compact
            widthDp < 840 -> Medium
            else -> Expanded
        }
    }
}

/** The layout mode of [activity]'s window now. */
fun calculateLayoutMode(activity: Activity): LayoutMode =
    LayoutMode.forWidth(activity.resources.configuration.screenWidthDp)

fun layoutMode(activity: Activity): LayoutMode = calculateLayoutMode(activity)

object WindowSizeClassHelper {
    fun calculateLayoutMode(activity: Activity): LayoutMode = windowsize.calculateLayoutMode(activity)

    fun layoutMode(activity: Activity): LayoutMode = windowsize.calculateLayoutMode(activity)
}
