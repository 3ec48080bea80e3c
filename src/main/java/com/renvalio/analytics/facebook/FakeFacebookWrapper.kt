package com.renvalio.analytics.facebook

import com.facebook.login.LoginManager
import kb.o_2

/**
 * Setup and logout calls do nothing; newLogger and loginManager always throw
 * IllegalStateException.
 */
object FakeFacebookWrapper : FacebookWrapper {

    override fun setAutoLogAppEventsEnabled(enabled: Boolean) = Unit

    override fun newLogger(): o_2 {
        throw IllegalStateException()
    }

    override fun loginManager(): LoginManager {
        throw IllegalStateException()
    }

    override fun logOut() = Unit
}
