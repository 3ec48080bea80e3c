package com.renvalio.di.bootstrapping.initializers

import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.renvalio.app.R
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.AppComponentConfig
import javax.inject.Inject

/**
 * Sets up the Braze engagement SDK against the environment's base URL, or turns it off when the
 * run has analytics disabled. Push registration goes through the app's own messaging service.
 */
class BrazeInitializer @Inject constructor(
    private val appComponentConfig: AppComponentConfig,
) : Initializer {

    override val name = BrazeInitializer::class.java.simpleName

    override fun initialize() {
        val application = appComponentConfig.application
        if (!appComponentConfig.enableAnalytics) {
            Braze.disableSdk(application)
            return
        }
        Braze.enableSdk(application)
        Braze.configure(
            application,
            BrazeConfig.Builder()
                .setApiKey(application.getString(R.string.braze_api_key))
                .setCustomEndpoint(appComponentConfig.environment.baseUrl())
                .setIsFirebaseCloudMessagingRegistrationEnabled(false)
                .build(),
        )
    }
}
