/*
 * Displays three already-resolved strings stacked in a padded column, using descending text styles
 * for title, subtitle and body. It keeps no state and handles no input.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The deposit information sheet: its [title], [subtitle] and the [body] explaining the deposit. */
@Composable
fun DepositInfoView(title: String, subtitle: String, body: String) {
    // Callers pass the final text, so any localisation happens before this call.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(subtitle, style = MaterialTheme.typography.titleSmall)
        Text(body, style = MaterialTheme.typography.bodyMedium)
    }
}
