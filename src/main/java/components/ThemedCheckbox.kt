package components

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's checkbox; a null [onCheckedChange] leaves the checking to its host. */
@Composable
fun ThemedCheckbox(checked: Boolean, enabled: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier) =
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)
