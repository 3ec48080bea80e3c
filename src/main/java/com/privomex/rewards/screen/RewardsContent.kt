/*
 * Loads the signed-in consumer's stamp cards and shows them as a Compose screen. load maps one
 * HTTP call to a State; the Rewards composable keeps that state plus an attempt counter and
 * re-runs load whenever the counter changes, which the retry button does.
 */
package com.privomex.rewards.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privomex.stampcards.api.network.StampCardStatus
import com.privomex.stampcards.api.network.StampCardsService
import com.renvalio.app.R
import java.util.Locale

/**
 * The rewards screen: the signed-in consumer's stamp cards, each restaurant's stamps collected and
 * the rewards it has issued, from [StampCardsService]. Shown by [RewardsActivity] and by the main
 * screen's Rewards destination; `injection.Injector` sets [singleton].
 */
class RewardsContent internal constructor(private val service: StampCardsService, private val tenant: String) {

    /** What the screen shows: loading, the cards, a sign-in prompt (401) or an error. */
    sealed interface State {
        data object Loading : State
        data class Loaded(val cards: List<StampCardStatus>) : State
        data object SignedOut : State
        data object Error : State
    }

    /**
     * Every failure ends as Error: runCatching turns thrown exceptions, such as network errors or
     * a null body, into the default.
     */
    suspend fun load(): State = runCatching {
        // The tenant and the device's BCP 47 language tag, such as en-GB, go with each request.
        val response = service.getStatus(tenant, Locale.getDefault().toLanguageTag())
        when {
            // A 401 gets the sign-in prompt; any other non-2xx code, such as 500, gives Error.
            response.code() == 401 -> State.SignedOut
            response.isSuccessful -> State.Loaded(response.body()!!.restaurants)
            else -> State.Error
        }
    }.getOrDefault(State.Error)

    fun content(): @Composable () -> Unit = { Rewards() }

    @Composable
    private fun Rewards() {
        // Bumping attempt restarts the LaunchedEffect below, which cancels any running load and
        // starts a new one.
        var attempt by remember { mutableIntStateOf(0) }
        var state by remember { mutableStateOf<State>(State.Loading) }
        // The state is not reset to Loading on retry, so the error text stays until the new result
        // arrives.
        LaunchedEffect(attempt) { state = load() }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.main_destination_rewards), style = MaterialTheme.typography.headlineSmall)
            // Each state shows its own text; only Error adds a retry button, and only a non-empty
            // Loaded list shows cards.
            when (val s = state) {
                State.Loading -> Text(stringResource(R.string.rewards_loading))
                State.SignedOut -> Text(stringResource(R.string.rewards_signed_out))
                State.Error -> {
                    Text(stringResource(R.string.rewards_error))
                    Button(onClick = { attempt++ }) { Text(stringResource(R.string.rewards_retry)) }
                }
                is State.Loaded -> if (s.cards.isEmpty()) Text(stringResource(R.string.rewards_empty)) else LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(s.cards) { StampCard(it) }
                }
            }
        }
    }

    @Composable
    private fun StampCard(card: StampCardStatus) {
        Column {
            Text(card.restaurantInfo.name, style = MaterialTheme.typography.titleMedium)
            card.inProgressStampCards.forEach {
                // One line per in-progress card, with its count of collected stamps.
                Text(stringResource(R.string.rewards_stamps_collected, it.stampsCollected))
            }
            card.rewards.forEach {
                // One line per issued reward, with its discount value and expiry date.
                Text(stringResource(R.string.rewards_reward, it.discountValue, it.expiryDate))
            }
        }
    }

    companion object {
        /**
         * Reading it before it is set throws UninitializedPropertyAccessException.
         */
        lateinit var singleton: RewardsContent
    }
}
