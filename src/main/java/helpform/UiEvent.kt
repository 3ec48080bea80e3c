package helpform

/** What the help form asks its screen to do: close after sending, or go back. */
sealed interface UiEvent {
    data object Close : UiEvent
    data object Back : UiEvent
}
