/*
 * Sets up bug reporting only when the build's debug flag is set; other builds return before the
 * SDK is touched.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.renvalio.app.R
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.JetBuildConfig
import javax.inject.Inject

/**
 * Bug reporting for debug builds only: shaking the device or taking a screenshot opens a report.
 */
class InstabugInitializer @Inject constructor(
    private val application: Application,
    private val jetBuildConfig: JetBuildConfig,
) : Initializer {

    override val name = InstabugInitializer::class.java.simpleName

    override fun initialize() {
        if (!jetBuildConfig.isDebug) return
        // The token comes from a string resource, and SHAKE and SCREENSHOT are the two gestures
        // that open a report.
        Instabug.Builder(application, application.getString(R.string.instabug_app_token))
            .setInvocationEvents(InstabugInvocationEvent.SHAKE, InstabugInvocationEvent.SCREENSHOT)
            .build()
    }
}
