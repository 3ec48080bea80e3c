package com.privomex.stampcards

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privomex.rewards.screen.RewardsContent
import dagger.hilt.android.lifecycle.HiltViewModel
import injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.Destination
import qq.StampCard

/**
 * The stamp cards screen's state: the signed-in customer's stamp cards from the stamp-card
 * service (read as the rewards content reads them), a sign-in prompt or an error with retry.
 */
@HiltViewModel
class StampCardsViewModel @Inject constructor(application: Application) : ViewModel() {
    private val rewards = Injector.rewardsContent(application)
    private val state = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = state
    private val navigation = Channel<Destination>(Channel.BUFFERED)
    val navigationEvents = navigation.receiveAsFlow()

    init {
        load()
    }

    fun dispatch(action: StampCardsAction) {
        when (action) {
            StampCardsAction.Retry -> load()
            is StampCardsAction.ItemSelected -> (state.value as? UiState.Loaded)?.let { state.value = it.copy(selectedTab = action.index) }
            // analytics-only actions: no tracker of this screen is in the build
            StampCardsAction.AddCardClicked, StampCardsAction.Dismiss, StampCardsAction.HelpClicked, is StampCardsAction.StampCardClicked -> Unit
        }
    }

    private fun load() {
        state.value = UiState.Loading
        viewModelScope.launch {
            state.value = when (val loaded = rewards.load()) {
                is RewardsContent.State.Loaded -> UiState.Loaded(loaded.cards.map { StampCard(it.restaurantInfo, it.inProgressStampCards, it.rewards) })
                RewardsContent.State.SignedOut -> UiState.SignedOut
                else -> UiState.Error
            }
        }
    }
}
