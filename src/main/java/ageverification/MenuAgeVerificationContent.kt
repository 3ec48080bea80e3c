/*
 * Draws the age-verification sheet as one full-screen column: a title row with a close icon, the
 * message, one bulleted line per item, the Continue and close buttons, and a tappable footer. It
 * keeps no state of its own and hands each action to the caller's callbacks. Both the close icon
 * and the outlined button call onClose.
 */
package ageverification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * The age check: [title], [message] and the [items] the customer confirms, then Continue
 * ([primaryLabel], usable when [isEnabled]) and [secondaryLabel] (closes), and the terms [footer]
 * that opens the terms of service. It covers the screen it is added over, taps included.
 */
@Composable
fun MenuAgeVerificationContent(
    title: String,
    message: String,
    items: List<String>,
    primaryLabel: String,
    secondaryLabel: String,
    isEnabled: Boolean,
    footer: String,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onNavigateToTos: () -> Unit,
) {
    // Background comes before padding in the chain, so the surface colour fills the whole screen,
    // including the padded edges.
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).pointerInput(Unit) {}.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title the row's leftover width, which keeps the close icon at
            // the right edge.
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // The close icon reuses secondaryLabel as its accessibility description, so it is
            // announced like the outlined close button.
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = secondaryLabel) }
        }
        Text(message, style = MaterialTheme.typography.bodyMedium)
        items.forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
        // When isEnabled is false the button is drawn disabled and onContinue is not called.
        Button(onClick = onContinue, enabled = isEnabled, modifier = Modifier.fillMaxWidth()) { Text(primaryLabel) }
        OutlinedButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text(secondaryLabel) }
        // The footer is plain text made tappable with clickable, and a tap goes to
        // onNavigateToTos.
        Text(
            footer,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.clickable(onClick = onNavigateToTos),
        )
    }
}
