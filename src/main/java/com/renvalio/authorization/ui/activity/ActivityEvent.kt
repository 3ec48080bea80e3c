package com.renvalio.authorization.ui.activity

/**
 * What a screen of the account flow tells the host when the flow is over: [Cancelled] returns
 * RESULT_CANCELED, every other event RESULT_OK. Screens name the successful end in several ways.
 */
sealed interface ActivityEvent {
    object Success : ActivityEvent

    object Cancelled : ActivityEvent

    enum class ActivityEventType : ActivityEvent { Success, SUCCESS, Finish }

    companion object {
        val ActivityResult: ActivityEvent = Success
        val Result: ActivityEvent = Success
    }
}

/** The outcome the host reports to its caller. */
sealed class ActivityResultEvent {
    object Success : ActivityResultEvent()

    object Cancelled : ActivityResultEvent()
}
