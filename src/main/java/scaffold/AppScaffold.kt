package scaffold

import androidx.compose.runtime.Composable
import windowinfo.WindowInfo

/** The design system's root under its other name: [FeesSheetScaffold]. */
@Composable
fun AppScaffold(isKeyboardVisible: Boolean, windowInfo: WindowInfo? = null, content: @Composable () -> Unit) =
    FeesSheetScaffold(isKeyboardVisible = isKeyboardVisible, windowInfo = windowInfo, content = content)
