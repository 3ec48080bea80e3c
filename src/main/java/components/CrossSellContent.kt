/*
 * Holds the cross-sell items with their already formatted prices and the add callback. It draws
 * them as a column of rows under a title, with a full-width dismiss button at the end.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.R
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.network.model.ImageSource

/** The menu's items suggested for the basket before checkout, and where a tap on one's add button goes. */
data class CrossSellScreenState(val items: List<Item>, val onAddItem: (DisplayItem.ProductItem) -> Unit) {
    /**
     * The price arrives as a ready string; no money formatting happens here.
     */
    data class Item(val productItem: DisplayItem.ProductItem, val formattedPrice: String)
}

/** The cross-sell sheet: each suggestion with its price and add button; "No, thanks" closes it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CrossSellContent(screenState: CrossSellScreenState, dishImageProvider: (ImageSource) -> String, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.basket_cross_sell_title), style = MaterialTheme.typography.titleMedium)
        // One row per item, in list order; an empty list leaves only the title and the button.
        screenState.items.forEach { item ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the name all the space that the price and the add button leave,
                // which pushes those two to the end of the row.
                Text(item.productItem.name, Modifier.weight(1f))
                Text(item.formattedPrice)
                // Passes the item's product to onAddItem; nothing here removes the row or closes
                // the sheet.
                TextButton(onClick = { screenState.onAddItem(item.productItem) }) { Text(stringResource(R.string.basket_cross_sell_add)) }
            }
        }
        // The only way out drawn here: the full-width button calls onDismiss, and hiding the sheet
        // is left to the caller.
        Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.basket_cross_sell_done)) }
    }
}
