/*
 * Renders the basket tray for the given state, sending open to the view model as an event and
 * close to the fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import basket.BasketTrayState
import basketui.BasketTray
import events.BasketTrayOpenedEvent

internal class BasketTrayContent(
    private val tray: BasketTrayState,
    private val fragment: MenuLandingPageFragment,
) {

    @Composable
    fun showBasketTrayContent() {
        // Closing dispatches no event; it calls openGroupOrderCreation on the fragment instead.
        BasketTray(
            state = tray,
            onOpen = {
                fragment.viewModelOf().dispatchUiEvent(BasketTrayOpenedEvent)
            },
            onClose = {
                fragment.openGroupOrderCreation()
            }
        )
    }
}
