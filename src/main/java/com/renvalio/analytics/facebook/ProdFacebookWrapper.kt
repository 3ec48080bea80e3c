package com.renvalio.analytics.facebook

import android.app.Application
import com.facebook.login.LoginManager
import jb.d0_2
import jb.u_2
import kb.o_2

class ProdFacebookWrapper(
    private val application: Application,
    private val applicationId: String,
    clientToken: String,
    isDebug: Boolean
) : FacebookWrapper {

    /**
     * Runs once per instance, at construction. Debug-only calls come first, before the ID, token
     * and application are passed in.
     */
    init {
        if (isDebug) {
            u_2.Z(true)
            u_2.j(d0_2.APP_EVENTS)
        }
        u_2.W(applicationId)
        u_2.Y(clientToken)
        u_2.N(application)
        u_2.k()
        o_2.b.a(application)
    }

    override fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        u_2.X(enabled)
    }

    override fun newLogger(): o_2 {
        return o_2.b.h(application, applicationId)
    }

    /**
     * Same singleton that logOut acts on.
     */
    override fun loginManager(): LoginManager = LoginManager.getInstance()

    override fun logOut() {
        LoginManager.getInstance().logOut()
    }
}
