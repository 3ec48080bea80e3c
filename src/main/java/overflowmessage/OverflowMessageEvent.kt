package overflowmessage

/** A help-flow message shown over the help centre until it is dismissed. */
sealed class OverflowMessageEvent {
    data class Show(val message: String) : OverflowMessageEvent()
    data object Hide : OverflowMessageEvent()
}
