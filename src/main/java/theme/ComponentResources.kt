package theme

import androidx.compose.runtime.Composable

/** The design system's resources (colours, type, spacing) around a single component hosted in a view. */
@Composable
fun ComponentResources(content: @Composable () -> Unit) = AppTheme(content = content)
