/*
 * Sealed set of states the stamp cards screen shows; Loaded carries the cards and the selected
 * tab, which starts at 0.
 */
package com.privomex.stampcards

import navigation.Destination
import qq.StampCard

/** What the stamp cards screen shows. */
sealed interface UiState {
    data object Loading : UiState
    data object SignedOut : UiState
    data object Error : UiState
    data class Loaded(val stampCards: List<StampCard>, val selectedTab: Int = 0) : UiState
    data class Navigate(val destination: Destination) : UiState
    data class NavigateOnce(val destination: Destination) : UiState
}
