/*
 * Renders the basket tray for a group order, routing both open and close through the view model
 * returned by fragment.viewModelOf().
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import basket.BasketTrayState
import basketui.BasketTray
import events.BasketTrayOpenedEvent
import events.GroupBasketTrayClosedEvent

class GroupBasketTrayContent(
    private val tray: BasketTrayState,
    private val fragment: MenuLandingPageFragment,
) {

    @Composable
    fun showGroupBasketTrayContent() {
        // Opening sends the same BasketTrayOpenedEvent as BasketTrayContent, but closing
        // dispatches GroupBasketTrayClosedEvent instead of calling a fragment method.
        BasketTray(
            state = tray,
            onOpen = {
                fragment.viewModelOf().dispatchUiEvent(BasketTrayOpenedEvent)
            },
            onClose = {
                fragment.viewModelOf().dispatchUiEvent(GroupBasketTrayClosedEvent)
            },
        )
    }
}
