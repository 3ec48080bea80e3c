package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The design system's frame for a piece of screen content: its theme. */
@Composable
fun scaffold(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
