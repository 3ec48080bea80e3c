/*
 * Shows static sheet content explaining drone delivery: a title, a bulleted list from a string
 * array resource, and a dismiss and accept button pair aligned to the end. It keeps no state, and
 * both outcomes are left to the caller.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.R

/** Why to choose a drone delivery, with a dismiss button and the action that finds out more. */
@Composable
fun WhyChooseDroneSheet(onDismissClick: () -> Unit, onAcceptClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.menu_why_choose_drone_title), style = MaterialTheme.typography.titleLarge)
        // Each array entry becomes one bullet line, with the bullet added in code rather than in
        // the resource. An empty array shows no bullets.
        stringArrayResource(R.array.menu_why_choose_drone_items).forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
        // spacedBy with Alignment.End packs both buttons against the trailing edge, 8 dp apart,
        // with dismiss placed before accept.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
            TextButton(onClick = onDismissClick) { Text(stringResource(R.string.menu_why_choose_drone_dismiss)) }
            Button(onClick = onAcceptClick) { Text(stringResource(R.string.menu_why_choose_drone_accept)) }
        }
    }
}
