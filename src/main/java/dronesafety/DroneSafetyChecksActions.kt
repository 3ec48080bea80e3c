/*
 * Lays out the drone delivery safety checklist in a padded column: a header row with a back
 * button, a title and a close button, followed by one bulleted line for each entry of a string
 * array resource. It holds no state and only passes the two taps to its callbacks.
 */
package dronesafety

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.R

/** The checks to make before a drone delivery lands, with back and close buttons. */
@Composable
fun DroneSafetyChecksActions(onBackPressedClicked: () -> Unit, onCloseClicked: () -> Unit) {
    // 16 dp padding on every side, with 12 dp between the header row and each bullet line.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackPressedClicked) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.menu_product_info_back))
            }
            // Weight 1 gives the title all the row's spare width, so the close button sits at the
            // far end and long titles wrap rather than push it out.
            Text(stringResource(R.string.menu_drone_safety_checks_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            IconButton(onClick = onCloseClicked) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.menu_drone_need_to_know_close))
            }
        }
        // Entries keep their order in the array resource, and each is drawn as its own Text with a
        // bullet and a space in front.
        stringArrayResource(R.array.menu_drone_safety_checks_items).forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
    }
}
