/*
 * Renders the stamp cards screen purely from the UiState passed in, with every action handed back
 * through callbacks. Each new state triggers onStateChanged once it is composed. The Loaded branch
 * shows two tabs over one card list: tab 0 lists each card's progress and tab 1 its unexpired
 * rewards. Tab changes and card clicks, with the card's position, go back to the caller.
 */
package sq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privomex.stampcards.UiState
import com.renvalio.app.R
import java.time.Instant
import qq.StampCard

/**
 * The stamp cards screen: a title bar with help and close, then either the cards in progress or
 * the rewards (tabs), a sign-in prompt, or an error with retry. Discount values are in cents.
 * No control of it adds a card or dismisses anything yet ([onAddCardClicked], [onDismissClicked]).
 */
@Composable
fun StampCardsScreen(
    state: UiState,
    onStampCardClicked: (StampCard, Long) -> Unit,
    onDismissClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onItemSelected: (Int) -> Unit,
    onCloseClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onStateChanged: () -> Unit,
    onSupportClicked: () -> Unit,
    onAddCardClicked: () -> Unit,
    formatMoney: (Double) -> String,
    currentTimeMillis: () -> Long,
    formatDate: (String) -> String,
) {
    // Keyed on state, so onStateChanged runs after each distinct state is composed rather than on
    // every recomposition; an equal state does not run it again.
    LaunchedEffect(state) { onStateChanged() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.stamp_cards_title), Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            TextButton(onClick = onHelpClicked) { Text(stringResource(R.string.stamp_cards_help)) }
            TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.stamp_cards_close)) }
        }
        when (state) {
            // Navigate and NavigateOnce have no content of their own and show the same loading
            // text as Loading.
            UiState.Loading, is UiState.Navigate, is UiState.NavigateOnce -> Text(stringResource(R.string.rewards_loading))
            UiState.SignedOut -> Text(stringResource(R.string.rewards_signed_out))
            UiState.Error -> {
                Text(stringResource(R.string.rewards_error))
                Button(onClick = onRetryClicked) { Text(stringResource(R.string.rewards_retry)) }
                TextButton(onClick = onSupportClicked) { Text(stringResource(R.string.stamp_cards_support)) }
            }
            is UiState.Loaded -> {
                // Index 0 is in progress and 1 is rewards; a tap calls onItemSelected with the
                // index, and the shown tab moves only when the caller supplies a state with the
                // new selectedTab.
                TabRow(selectedTabIndex = state.selectedTab) {
                    Tab(state.selectedTab == 0, { onItemSelected(0) }, text = { Text(stringResource(R.string.stamp_cards_in_progress)) })
                    Tab(state.selectedTab == 1, { onItemSelected(1) }, text = { Text(stringResource(R.string.stamp_cards_rewards)) })
                }
                if (state.stampCards.isEmpty()) {
                    Text(stringResource(R.string.rewards_empty))
                } else {
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // The card's position in the list goes to onStampCardClicked as a Long.
                        itemsIndexed(state.stampCards) { position, card ->
                            Column(Modifier.fillMaxWidth().clickable { onStampCardClicked(card, position.toLong()) }) {
                                Text(card.restaurant?.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                                // Any selectedTab other than 0 shows rewards. A reward is kept
                                // while its ISO-8601 expiry is after currentTimeMillis, and an
                                // expiryDate that Instant.parse rejects is kept rather than
                                // hidden.
                                if (state.selectedTab == 0) {
                                    card.inProgress.forEach {
                                        Text(stringResource(R.string.rewards_stamps_collected, it.stampsCollected))
                                        // Values arrive in cents, so 250 is passed to formatMoney
                                        // as 2.5.
                                        Text(stringResource(R.string.stamp_cards_current_discount, formatMoney(it.currentDiscountValue / 100.0)))
                                    }
                                } else {
                                    // rewards past their expiry are left out
                                    card.rewards.filter { runCatching { Instant.parse(it.expiryDate).toEpochMilli() > currentTimeMillis() }.getOrDefault(true) }
                                        .forEach { Text(stringResource(R.string.stamp_cards_reward, formatMoney(it.discountValue / 100.0), formatDate(it.expiryDate))) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
