// Stand-in for the Instabug Android SDK (com.instabug.library), which Maven Central does not serve: only the members the app calls.
package com.instabug.library

import android.app.Application
import com.instabug.library.invocation.InstabugInvocationEvent

/** The bug-reporting SDK: built once per process with the app token and the events that open it. */
class Instabug private constructor() {

    class Builder(private val application: Application, private val token: String) {
        private var events: List<InstabugInvocationEvent> = listOf(InstabugInvocationEvent.SHAKE)

        fun setInvocationEvents(vararg events: InstabugInvocationEvent): Builder = apply { this.events = events.toList() }

        fun build() {
            require(token.isNotBlank()) { "Instabug needs an app token" }
            appToken = token
            invocationEvents = events
            packageName = application.packageName
        }
    }

    companion object {
        private var appToken: String? = null
        private var packageName: String? = null

        @JvmStatic
        var invocationEvents: List<InstabugInvocationEvent> = emptyList()
            private set

        @JvmStatic
        fun isBuilt(): Boolean = appToken != null

        @JvmStatic
        fun getAppToken(): String? = appToken
    }
}
