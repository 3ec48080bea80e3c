package helpstate

/** What the user did in this process's help session. */
object HelpCentreSession {
    /** The user picked another order to ask about. */
    var orderChanged = false
        private set

    fun setOrderChanged(changed: Boolean) {
        orderChanged = changed
    }
}
