/*
 * Draws the substitution sheet with a title, the basket's product names and one radio row per
 * SubstitutionPreference entry. The choice lives in local Compose state seeded from the caller's
 * preference, and only Save reports it, wrapped in BasketChanges.
 */
package substitutions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import basket.BasketChanges
import com.renvalio.menu.R
import com.renvalio.menu.model.SubstitutionPreference
import responses.BasketResponse

/** What to do if a product of [basketModel] is unavailable: the choice starts at [unavailableProductPreference]; "Save" hands it on. */
@Composable
fun BasketSubstitutionsScreen(
    basketModel: List<BasketResponse.Product>,
    unavailableProductPreference: SubstitutionPreference,
    onBasketChanges: (BasketChanges) -> Unit,
) {
    // Seeded once from unavailableProductPreference. Remember has no key, so if the caller later
    // passes a different preference it does not replace a choice already on screen.
    var selected by remember { mutableStateOf(unavailableProductPreference) }
    // The sheet's own container is transparent (BasketSubstitutionsBottomSheetFragment): the content draws its surface.
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp)) {
        Text(stringResource(R.string.basket_substitutions_title), style = MaterialTheme.typography.titleMedium)
        basketModel.forEach { Text(it.name) }
        // One row per enum entry, in declaration order. Through selectable, the whole row is the
        // tap target.
        SubstitutionPreference.entries.forEach { preference ->
            Row(
                Modifier.fillMaxWidth().selectable(selected == preference) { selected = preference },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so the row alone takes taps and the button is not a second
                // click target.
                RadioButton(selected = selected == preference, onClick = null)
                // Every entry other than BestMatch gets the remove label.
                Text(stringResource(if (preference == SubstitutionPreference.BestMatch) R.string.basket_substitutions_best_match else R.string.basket_substitutions_remove))
            }
        }
        // Nothing is reported until Save is tapped, and it sends the current selection even when
        // unchanged.
        Button(onClick = { onBasketChanges(BasketChanges(selected)) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.basket_substitutions_save))
        }
    }
}
