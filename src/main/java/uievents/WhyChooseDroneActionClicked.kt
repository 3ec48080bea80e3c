package uievents

import events.MenuUiEvent

/** The action of the why-choose-drone sheet was clicked. */
object WhyChooseDroneActionClicked : MenuUiEvent
