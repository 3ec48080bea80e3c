package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's Compose theme, on plain Material3. With [supportsDarkTheme] the system's dark
 * setting picks the dark colours; otherwise the light ones are used. No style varies with the
 * [windowSizeClass] its callers pass yet.
 */
@Composable
fun AppTheme(
    supportsDarkTheme: Boolean = false,
    windowSizeClass: WindowSizeClass? = null,
    content: @Composable () -> Unit
) {
    val dark = supportsDarkTheme && isSystemInDarkTheme()
    MaterialTheme(
        colorScheme = if (dark) darkColorScheme() else lightColorScheme(),
        content = content
    )
}

object AppTheme {
    val colors: AppColors
        @Composable get() = AppColors(MaterialTheme.colorScheme)

    val spacing: AppSpacing = AppSpacing()
}

@Immutable
class AppColors(scheme: ColorScheme) {
    val background: Color = scheme.background
    val ratingText: Color = scheme.onSurface
}

@Immutable
class AppSpacing(val content: ContentSpacing = ContentSpacing())

@Immutable
class ContentSpacing(val horizontal: Dp = 16.dp)
