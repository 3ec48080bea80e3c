/*
 * Lays out plain text and a tappable, underlined link side by side in one row; only the link text
 * responds to taps.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/** A [message] followed by an underlined [linkText] that runs [onClick]. */
@Composable
fun TextLink(message: String, linkText: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(message, style = MaterialTheme.typography.bodyMedium)
        // The clickable modifier sits on this text alone, so taps on the message do nothing. The
        // primary colour and underline mark it as a link.
        Text(
            linkText,
            Modifier.clickable(onClick = onClick),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
            textDecoration = TextDecoration.Underline,
        )
    }
}
