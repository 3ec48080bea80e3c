/*
 * Draws a favourite dish's title block in Compose: a name line and an optional calories line. Both
 * lines are dimmed together when the dish is unavailable.
 */
package favourites

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration

/** A favourite dish's name with its calories below; an unavailable dish is greyed and struck through. */
@Composable
fun JetFoodFavouritesTitle(nameText: String, caloriesText: String, unavailable: Boolean, modifier: Modifier = Modifier) {
    // Both lines use this one colour, so the name and the calories grey out together.
    val color = if (unavailable) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f) else MaterialTheme.colorScheme.onSurface
    Column(modifier) {
        // Only the name is struck through; the calories line is dimmed but keeps no line.
        Text(nameText, color = color, style = MaterialTheme.typography.titleSmall,
            textDecoration = if (unavailable) TextDecoration.LineThrough else null)
        // A blank calories text drops the second line entirely instead of drawing an empty row.
        if (caloriesText.isNotBlank()) Text(caloriesText, color = color, style = MaterialTheme.typography.bodySmall)
    }
}
