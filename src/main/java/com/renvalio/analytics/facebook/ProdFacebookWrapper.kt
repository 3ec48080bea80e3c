/*
 * Backs FacebookWrapper with the real Facebook SDK. Constructing it configures and initializes the
 * SDK globally, so creating an instance has side effects. The stored application and applicationId
 * feed newLogger, while login calls go through the LoginManager singleton.
 */
package com.renvalio.analytics.facebook

import android.app.Application
import com.facebook.login.LoginManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger

class ProdFacebookWrapper(
    private val application: Application,
    private val applicationId: String,
    clientToken: String,
    isDebug: Boolean
) : FacebookWrapper {

    /**
     * Debug flags are set first, and the ID and client token are set before sdkInitialize and
     * fullyInitialize. activateApp runs last, after both.
     */
    init {
        if (isDebug) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        FacebookSdk.setApplicationId(applicationId)
        FacebookSdk.setClientToken(clientToken)
        FacebookSdk.sdkInitialize(application)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(application)
    }

    override fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
    }

    override fun newLogger(): AppEventsLogger {
        return AppEventsLogger.newLogger(application, applicationId)
    }

    override fun loginManager(): LoginManager = LoginManager.getInstance()

    override fun logOut() {
        LoginManager.getInstance().logOut()
    }
}
