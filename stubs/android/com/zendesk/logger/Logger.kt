// Stand-in for the Zendesk SDK logger (com.zendesk:chat, not served on Maven Central).
package com.zendesk.logger

object Logger {
    var isLoggable: Boolean = false
        private set

    @JvmStatic
    fun setLoggable(loggable: Boolean) {
        isLoggable = loggable
    }
}
