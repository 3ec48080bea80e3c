package scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * The design system's root for a screen or sheet's compose content: the app theme, then
 * [topContent] above [content]. [safeDrawingContentPadding] keeps the content out of the system
 * bars and cut-outs (for edge-to-edge hosts); [isKeyboardVisible] lifts it above the keyboard.
 */
@Composable
fun FeesSheetScaffold(
    isKeyboardVisible: Boolean = false,
    safeDrawingContentPadding: Boolean = false,
    topContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    AppTheme {
        var modifier: Modifier = Modifier
        if (safeDrawingContentPadding) modifier = modifier.windowInsetsPadding(WindowInsets.safeDrawing)
        if (isKeyboardVisible) modifier = modifier.imePadding()
        Column(modifier) {
            topContent()
            content()
        }
    }
}
