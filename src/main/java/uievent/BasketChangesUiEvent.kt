package uievent

import basket.BasketChanges
import events.MenuUiEvent

/** The substitutions sheet's [basketChanges], for the menu's view model. */
data class BasketChangesUiEvent(val basketChanges: BasketChanges) : MenuUiEvent
