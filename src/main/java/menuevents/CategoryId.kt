package menuevents

import events.MenuUiEvent

/** The category screen shows the category [id]; an empty id asks for the menu's highlights. */
data class CategoryId(val id: String) : MenuUiEvent
