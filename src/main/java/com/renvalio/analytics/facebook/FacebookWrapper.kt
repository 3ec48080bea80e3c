/*
 * Wraps the Facebook SDK calls used for app-event logging and login, so that a production or a
 * fake implementation can be supplied.
 */
package com.renvalio.analytics.facebook

import com.facebook.login.LoginManager
import com.facebook.appevents.AppEventsLogger

interface FacebookWrapper {
    fun setAutoLogAppEventsEnabled(enabled: Boolean)

    fun newLogger(): AppEventsLogger

    /**
     * @see [LoginManager.getInstance]
     */
    fun loginManager(): LoginManager

    /**
     * @see [LoginManager.logOut]
     */
    fun logOut()
}
