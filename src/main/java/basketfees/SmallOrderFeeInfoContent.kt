/*
 * Lays out the small order fee sheet as a full-width column. It holds a title, an explanation with
 * the fee put into its string, and a full-width button that runs the caller's close action.
 */
package basketfees

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.R

/** The small order fee sheet: what the fee of [feeValue] is, and a button that closes the sheet. */
@Composable
fun SmallOrderFeeInfoContent(feeValue: String, onClickClose: () -> Unit) {
    // The children sit 8dp apart, inside 16dp of padding on every side.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.menu_small_order_fee_title), style = MaterialTheme.typography.titleLarge)
        // feeValue arrives already formatted and fills the explanation string's placeholder as it
        // is.
        Text(stringResource(R.string.menu_small_order_fee_explanation, feeValue), style = MaterialTheme.typography.bodyMedium)
        Button(onClick = onClickClose, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.menu_small_order_fee_close)) }
    }
}
