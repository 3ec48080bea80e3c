package com.privomex.stampcards

import qq.StampCard

/** What the stamp cards screen tells its view model. */
sealed interface StampCardsAction {
    data object AddCardClicked : StampCardsAction
    data object Dismiss : StampCardsAction
    data object HelpClicked : StampCardsAction
    /** The tab [index] was picked: 0 the cards in progress, 1 the rewards. */
    data class ItemSelected(val index: Int) : StampCardsAction
    data object Retry : StampCardsAction
    data class StampCardClicked(val stampCard: StampCard, val position: Long) : StampCardsAction
}
