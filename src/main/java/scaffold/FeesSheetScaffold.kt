package scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import windowinfo.LocalWindowInfo
import windowinfo.WindowInfo

/**
 * The design system's root for a screen or sheet's compose content: the app theme, then
 * [topContent] above [content]. [safeDrawingContentPadding] keeps the content out of the system
 * bars and cut-outs (for edge-to-edge hosts); [isKeyboardVisible] lifts it above the keyboard.
 * A given [windowInfo] is handed to the content as [LocalWindowInfo]; on a window wider than
 * compact ([windowSize]) the content keeps to a sheet's maximum width (640dp).
 * [isContentDrawerAndFeesDrawerClosed]: this root has no drawers, so they are always closed.
 */
@Composable
fun FeesSheetScaffold(
    isKeyboardVisible: Boolean = false,
    safeDrawingContentPadding: Boolean = false,
    topContent: @Composable () -> Unit = {},
    windowInfo: WindowInfo? = null,
    windowSize: WindowSizeClass? = null,
    isContentDrawerAndFeesDrawerClosed: Boolean = true,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(LocalWindowInfo provides windowInfo) {
    AppTheme {
        var modifier: Modifier = Modifier
        if (safeDrawingContentPadding) modifier = modifier.windowInsetsPadding(WindowInsets.safeDrawing)
        if (isKeyboardVisible) modifier = modifier.imePadding()
        if (windowSize != null && windowSize.widthSizeClass != WindowWidthSizeClass.Compact) {
            modifier = modifier.widthIn(max = 640.dp)
        }
        Column(modifier) {
            topContent()
            content()
        }
    }
}
