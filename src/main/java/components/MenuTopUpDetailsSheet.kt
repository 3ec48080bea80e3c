/*
 * Draws the minimum-order sheet as a full-screen overlay: a dimmed scrim fills the screen, and a
 * surface anchored to the bottom holds a title, the body text with the minimum value, and a close
 * button. Dismissing and closing are separate callbacks, so the host decides what each one does.
 * The composable keeps no state of its own.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.R

/**
 * The minimum order sheet: the restaurant's [formattedMinimumOrderValue] as given, with a close
 * button; a tap on the dimmed area around the sheet runs [onDismissRequest].
 */
@Composable
fun MenuTopUpDetailsSheet(formattedMinimumOrderValue: String, onCloseClick: () -> Unit, onDismissRequest: () -> Unit) {
    // Alpha 0.32 dims the content underneath. The scrim's clickable is what turns a tap outside
    // the sheet into onDismissRequest.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f)).clickable(onClick = onDismissRequest)) {
        // Only the top corners are rounded, because the surface spans the full width and sits
        // flush against the bottom edge.
        Surface(Modifier.fillMaxWidth().align(Alignment.BottomCenter), shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.menu_top_up_details_title), style = MaterialTheme.typography.titleLarge)
                // The already formatted value is passed as-is into the string resource's format
                // argument; no currency formatting happens here.
                Text(stringResource(R.string.menu_top_up_details_body, formattedMinimumOrderValue), style = MaterialTheme.typography.bodyMedium)
                // The button is aligned to the end of the column. Closing goes through
                // onCloseClick, never through onDismissRequest.
                TextButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.End)) {
                    Text(stringResource(R.string.menu_top_up_details_close))
                }
            }
        }
    }
}
