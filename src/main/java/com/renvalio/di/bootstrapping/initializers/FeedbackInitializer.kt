/*
 * Turns on the feedback SDK's debug mode only in debug builds, then starts the SDK with the app id
 * read from a string resource.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.renvalio.app.R
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.JetBuildConfig
import com.usabilla.sdk.ubform.Usabilla
import javax.inject.Inject
import logging.CrashLogger

/**
 * Starts the feedback-form SDK with the app's id, so feedback screens can load their forms.
 */
class FeedbackInitializer @Inject constructor(
    private val application: Application,
    private val jetBuildConfig: JetBuildConfig,
    private val crashLogger: CrashLogger,
) : Initializer {

    override val name = FeedbackInitializer::class.java.simpleName

    override fun initialize() {
        Usabilla.debugEnabled = jetBuildConfig.isDebug
        Usabilla.initialize(application, application.getString(R.string.usabilla_app_id)) {
            // Runs when the SDK signals it is ready, and only leaves a breadcrumb tagged with this
            // initializer's name.
            crashLogger.leaveBreadcrumb("feedback ready", name)
        }
    }
}
