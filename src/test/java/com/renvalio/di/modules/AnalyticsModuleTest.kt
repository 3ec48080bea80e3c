/*
 * Assembles the analytics stack through AnalyticsModule's provider methods, the way the running
 * app wires it. Firebase, Snowplow, Branch and a no-op Facebook tag tool sit behind Analytics. An
 * optional tracking manager reads consent, and an event buffer holds events until the app reports
 * it is bootstrapped. buffer() writes the consent flags to the cookie preferences, then runs
 * AppInitializer with an empty bootstrap so AppCore.appComponentConfig exists for the Branch
 * provider. trackScreens() queues two screen events and calls onBootstrapped(), which releases or
 * drops them according to consent. Firebase and Branch keep state between tests, so the tests
 * count events as deltas or clear the list first.
 */
package com.renvalio.di.modules

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appconfig.AppInfo
import appconfig.CountryCode
import com.renvalio.analytics.Analytics
import com.renvalio.analytics.analyticstools.NoOpAnalyticsTagTool
import com.renvalio.analytics.analyticstools.SnowplowAnalyticsTool
import com.renvalio.analytics.buffer.AnalyticsEventBuffer
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.facebook.FakeFacebookWrapper
import com.renvalio.analytics.snowplowtracker.SnowplowContextGenerator
import com.renvalio.analytics.snowplowtracker.SnowplowFactory
import com.renvalio.analytics.snowplowtracker.SnowplowScreenViewEventParser
import com.renvalio.analytics.snowplowtracker.SnowplowTracker
import com.renvalio.analytics.snowplowtracker.SnowplowUnstructuredEventParser
import com.renvalio.analytics.snowplowtracker.configuration.CountrySnowplowDefaultConfigurations
import com.renvalio.analytics.snowplowtracker.globalcontext.AnalyticsCountryCodeProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextPlatformProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextUserProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider
import com.renvalio.di.AppCore
import com.renvalio.di.AppInitializer
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.features.FeatureSnowplowMigration
import com.renvalio.di.features.SnowplowFeature
import com.renvalio.experiment.fullstack.ConsentFeature
import com.renvalio.experiment.fullstack.Feature
import com.renvalio.experiment.fullstack.FeatureManagementFeature
import com.snowplowanalytics.snowplow.event.ScreenViewEvent
import cookies.CookiesToAnalyticsMapper
import cookies.CookiesToAnalyticsMapper.AnalyticsConsent
import coroutines.CoroutineDispatchers
import dagger.Lazy
import environment.EnvType
import featuremanagement.FeatureManagement
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import locale.AppLocaleManager
import logging.CrashLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.AppPreferences
import preferences.JustEatPreferences

@RunWith(RobolectricTestRunner::class)
class AnalyticsModuleTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val module = AnalyticsModule()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Each call builds a new factory whose fake answers every key the same way, so all features
     * made from it are on together or off together.
     */
    private fun flags(on: Boolean) = Feature.Factory { key, name ->
        FeatureManagementFeature(key, name, object : FeatureManagement {
            override val isCriticalConfigReady = MutableStateFlow(true)
            override suspend fun refresh() = Unit
            override fun isEnabled(key: String) = on
            override fun variable(key: String, name: String): Any? = null
        })
    }
    /**
     * All features on, ConsentFeature included, so the consent rules apply unless a test builds
     * flags(false).
     */
    private val flags = flags(true)
    /**
     * Created once per test instance and passed to the wrapper, so the tests read its events and
     * collection state directly.
     */
    private val firebase = module.providesFirebaseAnalytics(app)
    /**
     * Set by buffer() and inspected by the tests afterwards.
     */
    private lateinit var snowplow: SnowplowTracker

    /** The tools and the buffer as the module wires them for the running app. */
    private fun buffer(analyticsAllowed: Boolean): AnalyticsEventBuffer {
        // The analytics and marketing flags get the same value, and commit() writes them
        // synchronously so they are in place before the consent mapper reads them.
        app.getSharedPreferences(CookiesToAnalyticsMapper.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(CookiesToAnalyticsMapper.KEY_ANALYTICS, analyticsAllowed)
            .putBoolean(CookiesToAnalyticsMapper.KEY_MARKETING, analyticsAllowed).commit()
        // An empty bootstrap runs no initializers; only the config resolution that the Branch
        // provider needs takes place.
        AppInitializer(bootStrap = {})
            .initialize(app, JetBuildConfig(false, EnvType.LIVE, CountryCode.UK), enableAnalytics = true, isRunningUiTest = false)
        val config = AppCore.appComponentConfig
        val appInfo = AppInfo.create(app)
        val wrapper = module.providesFirebaseAnalyticsWrapper(firebase)
        val firebaseTracker = module.providesFirebaseTracker(wrapper)
        snowplow = module.providesSnowplowTracker(
            SnowplowFactory(app, CountrySnowplowDefaultConfigurations(appInfo, CountryCode.UK)),
            SnowplowFeature(flags), FeatureSnowplowMigration(flags),
            GlobalContextsProvider(
                GlobalContextPlatformProvider(AppLocaleManager(app, CountryCode.UK, CrashLogger()), AnalyticsCountryCodeProvider(CountryCode.UK), appInfo),
                GlobalContextUserProvider(AppPreferences(app)),
                module.provideGlobalContextConsentProvider(ConsentFeature(flags)),
            ),
            CrashLogger(),
        )
        val parser = SnowplowUnstructuredEventParser()
        val analytics = Analytics(
            module.providesAnalyticsTools(
                module.providesFirebaseAnalyticsTool(wrapper, firebaseTracker),
                NoOpAnalyticsTagTool("Facebook"),
                SnowplowAnalyticsTool(snowplow, CrashLogger(), SnowplowScreenViewEventParser(), parser, SnowplowContextGenerator(parser)),
                module.providesBranchAnalyticsTool(app),
            )
        )
        val branch = module.providesBranchIoInitialiser(
            config, app, config.buildConfig, JustEatPreferences(app), braze.GetBrazeDeviceId(app),
            com.renvalio.analytics.AnalyticsLogger(), com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig(app),
        )
        // The Lazy wrappers return the very snowplow tracker and mapper built here, so the tracker
        // the tests inspect is the one the manager switches on or off.
        val tracking = module.providesOptionalTrackingManager(
            wrapper, FakeFacebookWrapper, branch, firebaseTracker, Lazy { snowplow }, scope, Lazy { CookiesToAnalyticsMapper(app, ConsentFeature(flags)) }, analytics,
        )
        // With Unconfined dispatchers, the buffer's work runs on the test thread, so the
        // assertions can follow trackScreens() directly.
        return module.providesAnalyticsEventBuffer(scope, analytics, CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined), tracking)
    }

    private fun trackScreens(buffer: AnalyticsEventBuffer) {
        // BranchEvent.logged is a global list; clearing it leaves only this run's events.
        BranchEvent.logged.clear()
        buffer.logEvent(TrackingEvent.builder("trackScreen").addData("screen_name", "Menu").build())
        buffer.logEvent(
            TrackingEvent.builder("trackScreenViewEvent").addData("screen_name", "Menu")
                .addData("screen_id", UUID.randomUUID().toString()).build()
        )
        // Both events were logged before this call, so they are held until now and then released
        // or dropped according to consent.
        buffer.onBootstrapped()
    }

    @Test
    fun `with consent, events held at start reach Firebase, Snowplow and Branch`() {
        val firebaseEvents = firebase.events.size
        trackScreens(buffer(analyticsAllowed = true))

        // From the two events, Firebase records exactly one screen_view and Snowplow exactly one
        // ScreenViewEvent, while Branch logs both by name.
        val (name, bundle) = firebase.events.drop(firebaseEvents).single()
        assertEquals("screen_view" to "Menu", name to bundle!!.getString("screen_name"))
        assertEquals("Menu", (snowplow.trackerController!!.tracked.single() as ScreenViewEvent).screenName)
        assertEquals(listOf("trackScreen", "trackScreenViewEvent"), BranchEvent.logged.map { it.eventName })
        assertEquals(false, Branch.getInstance()!!.isTrackingDisabled)
        assertTrue(firebase.isCollectionEnabled)
    }

    @Test
    fun `refused consent drops the held events and turns the tools off`() {
        val firebaseEvents = firebase.events.size
        trackScreens(buffer(analyticsAllowed = false))

        // Refused consent adds no Firebase events, leaves Snowplow without a tracker controller,
        // logs nothing to Branch and disables Branch tracking.
        assertEquals(firebaseEvents, firebase.events.size)
        assertEquals(null, snowplow.trackerController)
        assertTrue(BranchEvent.logged.isEmpty())
        assertEquals(true, Branch.getInstance()!!.isTrackingDisabled)
    }

    @Test
    fun `without the data consent rules consent is automatic, under them nothing is allowed before the choice`() {
        // With the consent feature off, the first two fields are true with no stored choice. With
        // it on, every field is false until the user chooses.
        assertEquals(AnalyticsConsent(true, true, false), CookiesToAnalyticsMapper(app, ConsentFeature(flags(false))).map())
        assertEquals(AnalyticsConsent(false, false, false), CookiesToAnalyticsMapper(app, ConsentFeature(flags)).map())
    }
}
