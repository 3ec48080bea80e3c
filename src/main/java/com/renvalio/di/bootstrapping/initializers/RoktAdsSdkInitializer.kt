/*
 * Starts the Rokt ads SDK during app startup, but only when the configuration provider returns a
 * success result and the orders banner feature flag is on. initialize only launches a coroutine on
 * the application scope's IO dispatcher, so the SDK may not be ready when it returns.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import com.renvalio.experiment.fullstack.OrdersRoktAdsBannerFeature
import com.raltetia.roktsdk.Rokt
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coroutines.CoroutineDispatchers
import appconfig.AppInfo
import wy.RoktAdsConfigurationProvider

class RoktAdsSdkInitializer @Inject constructor(
    private val appInfo: AppInfo,
    private val application: Application,
    private val roktAdsConfigurationProvider: RoktAdsConfigurationProvider,
    private val ordersRoktAdsBannerFeature: OrdersRoktAdsBannerFeature,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers
) : Initializer {
    override val name: String = RoktAdsSdkInitializer::class.java.simpleName

    override fun initialize() {
        scope.launch(context = coroutineDispatchers.io) {
            val config = roktAdsConfigurationProvider.getConfiguration()

            // Any other result skips init silently; the is-check also smart-casts config so that
            // config.key can be read below.
            if (config !is RoktAdsConfigurationProvider.Result.Success) return@launch

            if (ordersRoktAdsBannerFeature.isFeatureEnabledSafe()) {
                Rokt.init(
                    config.key,
                    appInfo.appId,
                    application
                )
            }
        }
    }
}
