/*
 * Lays out the bag fee information sheet in Compose as a padded column holding a title above its
 * explanation.
 */
package feeinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The bag fee sheet: the fee's [title] and the [body] explaining it. */
@Composable
fun BagFeeInfoContent(title: String, body: String) {
    // The column fills the sheet's width, is inset 16dp on every side, and puts 8dp between the
    // title and the body.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title uses the larger heading style, so it stands above the body text.
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(body, style = MaterialTheme.typography.bodyMedium)
    }
}
