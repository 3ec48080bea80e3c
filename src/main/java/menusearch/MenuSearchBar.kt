/*
 * Draws a full-width outlined card showing the search hint, and the whole card calls onClick when
 * tapped. The padding is applied before clickable, so the 16dp and 8dp margins around the card do
 * not respond to taps.
 */
package menusearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import menuresources.R

/** The menu's search field; a tap opens the menu search. */
@Composable
fun MenuSearchBar(onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedCard(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable(onClick = onClick)) {
        Text(stringResource(R.string.menu_search_hint), Modifier.padding(12.dp))
    }
}
