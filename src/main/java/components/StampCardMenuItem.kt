/*
 * Draws a clickable row of filled circles, one per stamp, followed by a label. Accessibility
 * services hear only the supplied description, not the individual dots and text.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

/** The menu's stamp card row: one mark per stamp collected, then [text]; read out as [inputContentDescription]. */
@Composable
fun StampCardMenuItem(numberOfStamps: Int, text: String, inputContentDescription: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clearAndSetSemantics drops the children's semantics, so the description passed in must
    // convey the stamp count and the text on its own.
    Row(
        modifier.clickable(onClick = onClick).clearAndSetSemantics { contentDescription = inputContentDescription },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // repeat with a count of zero or less draws no dots, leaving just the text.
        repeat(numberOfStamps) { Box(Modifier.size(12.dp).background(MaterialTheme.colorScheme.primary, CircleShape)) }
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
