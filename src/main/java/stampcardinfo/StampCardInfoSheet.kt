/*
 * Turns StampCardDetails into display texts and shows them in a bottom sheet. toStampCardInfo
 * formats the reward with MoneyFormatter and builds a collected/required string: 3 of 10 stamps
 * gives "3/10". StampCardInfoSheet draws the texts from those fields, reports expansion changes
 * and passes the current Context to the link callback.
 */
package stampcardinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Context
import bottomsheets.ComposeSheetState
import menuresources.R
import money.MoneyFormatter
import stampcards.StampCardDetails

/** A stamp card's texts: the restaurant, the stamps and the reward. */
data class StampCardInfo(val restaurantName: String, val stamps: String, val stampsCollected: Int, val stampsRequired: Int, val reward: String)

fun toStampCardInfo(moneyFormatter: MoneyFormatter, details: StampCardDetails) = StampCardInfo(
    restaurantName = details.restaurantName,
    stamps = "${details.stampsCollected}/${details.stampsRequired}",
    stampsCollected = details.stampsCollected,
    stampsRequired = details.stampsRequired,
    reward = moneyFormatter.format(details.rewardValue),
)

/** The stamp card sheet: stamps collected, the reward, and the link to all stamp cards. */
@Composable
fun StampCardInfoSheet(
    state: ComposeSheetState,
    info: StampCardInfo,
    onExpandedChanged: (Boolean) -> Unit,
    onLinkClicked: (Context) -> Unit,
    modifier: Modifier = Modifier,
    footer: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // Keyed on isExpanded, so onExpandedChanged runs on first composition with the starting value
    // and again each time the value flips.
    LaunchedEffect(state.isExpanded) { onExpandedChanged(state.isExpanded) }
    Column(modifier.padding(16.dp)) {
        Text(stringResource(R.string.menu_stamp_card_title, info.restaurantName))
        Text(stringResource(R.string.menu_stamp_card_stamps, info.stampsCollected, info.stampsRequired))
        Text(stringResource(R.string.menu_stamp_card_reward, info.reward))
        // The Context is read during composition and captured, so the click handler gets the
        // host's Context without reading a composition local itself.
        TextButton(onClick = { onLinkClicked(context) }) { Text(stringResource(R.string.menu_stamp_card_link)) }
        // The footer is drawn last, below the link.
        footer()
    }
}
