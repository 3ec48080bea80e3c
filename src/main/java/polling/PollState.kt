package polling

/** Whether a screen is polling (each [Polling] is one tick) or not. */
sealed class PollState {
    object Polling : PollState()
    object NotPolling : PollState()
}
