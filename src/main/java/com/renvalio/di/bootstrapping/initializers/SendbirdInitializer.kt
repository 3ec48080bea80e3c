/*
 * Starts the courier chat engine in the background at app startup when the courier chat feature
 * flag is on. initialize only launches a coroutine on the application scope with the IO
 * dispatcher, so it returns before the flag check and the engine start run. The engine receives
 * the app ID from the Sendbird app ID feature, the injected delegate wrapped in a setup object,
 * and the build's debug flag.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coroutines.CoroutineDispatchers
import chatconfig.SendbirdAppIdFeature
import courierchat.CourierChatDelegate
import courierchat.CourierChatEngine
import courierchat.CourierChatSetup
import chatfeature.CourierChatFeature

class SendbirdInitializer @Inject constructor(
    private val appComponentConfig: AppComponentConfig,
    private val courierChatEngine: CourierChatEngine,
    private val courierChatDelegate: CourierChatDelegate,
    private val courierChatFeature: CourierChatFeature,
    private val application: Application,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sendbirdAppIdFeature: SendbirdAppIdFeature
) : Initializer {

    override val name = SendbirdInitializer::class.java.simpleName

    override fun initialize() {
        scope.launch(coroutineDispatchers.io) {
            // If the Courier chat feature is not enabled then just stop here and do nothing else.
            if (!courierChatFeature.isFeatureEnabledSafe()) {
                return@launch
            }

            // The app ID is read only after the flag check passes, so a disabled feature never
            // fetches it.
            val appId = sendbirdAppIdFeature.getAppId()

            courierChatEngine.start(
                application,
                setup = CourierChatSetup(
                    appId = appId,
                    delegate = courierChatDelegate
                ),
                debugMode = appComponentConfig.buildConfig.isDebug
            )
        }
    }
}
