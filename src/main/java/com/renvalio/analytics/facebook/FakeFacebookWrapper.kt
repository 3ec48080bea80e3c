/*
 * No-op FacebookWrapper: the setter and logOut do nothing, while newLogger and loginManager throw
 * IllegalStateException, so callers must not need them.
 */
package com.renvalio.analytics.facebook

import com.facebook.login.LoginManager
import com.facebook.appevents.AppEventsLogger

object FakeFacebookWrapper : FacebookWrapper {

    override fun setAutoLogAppEventsEnabled(enabled: Boolean) = Unit

    override fun newLogger(): AppEventsLogger {
        throw IllegalStateException()
    }

    override fun loginManager(): LoginManager {
        throw IllegalStateException()
    }

    override fun logOut() = Unit
}
