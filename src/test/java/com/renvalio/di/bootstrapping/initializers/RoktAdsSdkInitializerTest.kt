/*
 * Runs RoktAdsSdkInitializer against a local RoktAdServer and checks both the SDK start and a
 * rendered embedded placement. A flag fake enables only "orders_rokt_ads_banner", so the
 * OrdersRoktAdsBannerFeature built from it is on and the initializer starts the SDK. The test
 * detects the start in two ways: an InitComplete event on the SDK's global stream and the init
 * request the server records. It then executes the "orders" placement into a Widget set as an
 * activity's content and waits for the offer text. waitFor idles the main looper on each try,
 * because SDK callbacks and view updates are delivered there.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import appconfig.AppInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.Widget
import com.raltetia.stub.RoktAdServer
import com.renvalio.experiment.fullstack.Feature
import com.renvalio.experiment.fullstack.FeatureManagementFeature
import com.renvalio.experiment.fullstack.OrdersRoktAdsBannerFeature
import coroutines.CoroutineDispatchers
import featuremanagement.FeatureManagement
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wy.RoktAdsConfigurationProvider

@RunWith(RobolectricTestRunner::class)
class RoktAdsSdkInitializerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `the bootstrap starts the ad SDK when the banner flag is on, and the orders banner is shown`() {
        val server = RoktAdServer().start()
        // The environment must point at the local server before initialize() runs, so that both
        // the init request and the placement requests go there.
        Rokt.setEnvironment(Rokt.Environment.Custom(server.url))
        val events = mutableListOf<RoktEvent>()
        // The collector runs on the main dispatcher, which under Robolectric is the main looper,
        // so events are only gathered while that looper is idled, as waitFor does.
        CoroutineScope(Dispatchers.Main.immediate).launch { Rokt.globalEvents().collect { events.add(it) } }
        val flags = object : FeatureManagement {
            override val isCriticalConfigReady = MutableStateFlow(true)
            override suspend fun refresh() = Unit
            override fun isEnabled(key: String) = key == "orders_rokt_ads_banner"
            override fun variable(key: String, name: String): Any? = null
        }
        // The Unconfined scope and dispatchers start the initializer's coroutines on the calling
        // thread, so the SDK start begins inside initialize().
        val scope = CoroutineScope(Dispatchers.Unconfined)
        RoktAdsSdkInitializer(
            AppInfo.create(app), app, RoktAdsConfigurationProvider(app),
            OrdersRoktAdsBannerFeature(Feature.Factory { key, name -> FeatureManagementFeature(key, name, flags) }),
            scope, CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
        ).initialize()
        waitFor { RoktEvent.InitComplete(true) in events }
        // The init request carries the "renvalio-orders" tag id in the rokt-tag-id header, which
        // the server saw.
        assertTrue(server.requests.any { it.path == "/v1/init" && it.headers["rokt-tag-id"] == "renvalio-orders" })

        val orders = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val banner = Widget(orders).also { orders.setContentView(it) }
        // The placeholder holds the banner only weakly; it stays alive because it is the
        // activity's content view.
        Rokt.execute("orders", mapOf("layoutType" to "embedded"), placeholders = mapOf("RoktEmbedded1" to WeakReference(banner)))
        waitFor { banner.allViews.any { it is TextView && it.text == "Offer 1 for orders" } }
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 tries, each idling the looper and sleeping 10 ms, so roughly 5 s before the
        // test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }
}
