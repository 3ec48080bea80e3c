package com.renvalio.analytics.facebook

import com.facebook.login.LoginManager
import kb.o_2

/**
 * Lets FakeFacebookWrapper replace the Facebook SDK calls.
 */
interface FacebookWrapper {
    fun setAutoLogAppEventsEnabled(enabled: Boolean)

    fun newLogger(): o_2

    /**
     * @see [LoginManager.getInstance]
     */
    fun loginManager(): LoginManager

    /**
     * @see [LoginManager.logOut]
     */
    fun logOut()
}
