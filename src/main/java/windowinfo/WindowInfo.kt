package windowinfo

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import windowsize.LayoutMode

/**
 * The size of a screen's window, in dp, and the layout mode it calls for.
 */
data class WindowInfo(val widthDp: Int, val heightDp: Int) {
    val layoutMode: LayoutMode get() = LayoutMode.forWidth(widthDp)
}

object WindowInfoProvider {
    fun windowInfo(activity: Activity): WindowInfo = activity.resources.configuration.let {
        WindowInfo(it.screenWidthDp, it.screenHeightDp)
    }

    fun getWindowInfo(activity: Activity): WindowInfo = windowInfo(activity)
}

/** [activity]'s window info, computed again when the configuration (size, rotation) changes. */
@Composable
fun rememberWindowInfo(activity: Activity): WindowInfo {
    val configuration = LocalConfiguration.current
    return remember(activity, configuration.screenWidthDp, configuration.screenHeightDp) {
        WindowInfoProvider.windowInfo(activity)
    }
}

/** The window info a scaffold hands to its content; null outside one that was given it. */
val LocalWindowInfo = staticCompositionLocalOf<WindowInfo?> { null }
