package initialization

/** What the init request told the SDK; handed to the legacy renderer. */
data class InitEvent(val clientTimeoutMilliseconds: Long?)
