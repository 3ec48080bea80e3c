/*
 * Runs startup initializers one at a time against Robolectric's application, each with real
 * collaborators and a shared CrashLogger. The logger's entries list records whatever the
 * initializers log. Most tests seed or read the "common" SharedPreferences file directly to
 * observe effects. Others check process-wide state: the default locale, the uncaught exception
 * handler, dynamic shortcuts or the EventBus. @Config swaps in a plain Application, so the app's
 * own Application class is not used and initialization happens only through the calls each test
 * makes.
 */
package com.renvalio.di.bootstrapping

import activity.ActivityCallbacks
import activity.AppActivityLifecycleCallbacks
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import appconfig.CountryCode
import com.renvalio.di.bootstrapping.initializers.ActivityLifecycleCallbacksInitializer
import com.renvalio.di.bootstrapping.initializers.CrashLogInitializer
import com.renvalio.di.bootstrapping.initializers.DebugAccessInitializer
import com.renvalio.di.bootstrapping.initializers.ExpApiUserBucketPreferenceCleanupInitializer
import com.renvalio.di.bootstrapping.initializers.InstallationIdInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTakeawayPrefsInitializer
import com.renvalio.di.bootstrapping.initializers.LocaleInitializer
import com.renvalio.di.bootstrapping.initializers.NotificationsLoggerInitializer
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.tracking.ApplicationForegroundedObserver
import com.telvinor.android.repositories.sharedprefs.Prefs
import environment.EnvType
import environment.Environment
import appconfig.AppConfiguration
import appconfig.PublishingPlatform
import events.Event
import events.EventBus
import java.util.Locale
import locale.AppLocaleManager
import logging.CrashLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartUpInitializersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val crashLogger = CrashLogger()
    private val common = app.getSharedPreferences("common", Context.MODE_PRIVATE)

    /**
     * Implements the ActivityCallbacks marker, so the lifecycle callbacks registered by the
     * initializer record breadcrumbs for this activity.
     */
    class FollowedActivity : Activity(), ActivityCallbacks

    @Test
    fun installationIdIsCreatedOnceAndKept() {
        val appPreferences = AppPreferences(app)
        InstallationIdInitializer(appPreferences, common, crashLogger).initialize()
        val id = appPreferences.installationId
        assertNotNull(id)
        // The new id is also written under "INSTALL_ID" in the common preferences, the key the
        // next test seeds.
        assertEquals(id, common.getString("INSTALL_ID", null))

        // A second run on the same preferences keeps the existing id instead of generating
        // another.
        InstallationIdInitializer(appPreferences, common, crashLogger).initialize()
        assertEquals(id, appPreferences.installationId)
    }

    @Test
    fun installationIdAlreadyInCommonPreferencesIsAdopted() {
        // apply() writes to disk asynchronously, but the in-memory value is visible at once, so
        // the initializer can read it.
        common.edit().putString("INSTALL_ID", "from-before").apply()
        val appPreferences = AppPreferences(app)
        InstallationIdInitializer(appPreferences, common, crashLogger).initialize()
        assertEquals("from-before", appPreferences.installationId)
    }

    @Test
    fun localeOfTheCountryIsApplied() {
        LocaleInitializer(AppLocaleManager(app, CountryCode.DK, crashLogger)).initialize()
        // For DK, both the JVM default locale and the application's resource configuration become
        // da-DK.
        assertEquals(Locale("da", "DK"), Locale.getDefault())
        assertEquals(Locale("da", "DK"), app.resources.configuration.locales[0])
    }

    @Test
    fun lifecycleCallbacksFollowMarkedActivities() {
        ActivityLifecycleCallbacksInitializer(app, AppActivityLifecycleCallbacks(crashLogger)).initialize()
        Robolectric.buildActivity(FollowedActivity::class.java).setup()
        // setup() drives create, start and resume, and the whole entries list is compared, so
        // these three breadcrumbs must be the only entries and must come in this order.
        assertEquals(
            listOf("created", "started", "resumed").map { "breadcrumb $it @ FollowedActivity" },
            crashLogger.entries,
        )
    }

    @Test
    fun legacyPrefsAreInitialisedOnTheApplication() {
        LegacyTakeawayPrefsInitializer(app).initialize()
        // The save goes through the Prefs object. Reading the raw "prefs_app" file shows the
        // initializer bound Prefs to this application's storage.
        Prefs.App.hasClickedDineInTabBadge.save(true)
        assertTrue(app.getSharedPreferences("prefs_app", Context.MODE_PRIVATE).getBoolean("has_clicked_dine_in_tab_badge", false))
    }

    @Test
    fun eventBusErrorsReachTheCrashLog() {
        NotificationsLoggerInitializer(crashLogger).initialize()
        // Collection of the bus may begin only after initialize() returns. So the error is
        // re-emitted every 20 ms, for up to 5 s, until the logger records something, and the first
        // entry is then checked for its "REASON: message" format.
        val deadline = System.currentTimeMillis() + 5_000
        while (crashLogger.entries.isEmpty() && System.currentTimeMillis() < deadline) {
            EventBus.events.tryEmit(Event.Error(CrashLogger.Reason.PROCESS_DEATH, "not ready"))
            Thread.sleep(20)
        }
        assertEquals("PROCESS_DEATH: not ready", crashLogger.entries.first())
    }

    @Test
    fun uncaughtExceptionsAreRecordedThenPassedOn() {
        val passedOn = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // A capturing handler is installed first so the initializer's handler has something to
        // pass the crash on to. The original handler is restored in finally so later tests are not
        // affected.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        val config = AppComponentConfig(
            enableAnalytics = false, isRunningUiTest = false, isRunningJetTestRunner = false, application = app,
            buildConfig = JetBuildConfig(false, EnvType.LIVE, CountryCode.UK),
            appConfiguration = AppConfiguration(false, CountryCode.UK, Environment.PRODUCTION),
            countryCode = CountryCode.UK, environment = Environment.PRODUCTION, publishingPlatform = PublishingPlatform.GOOGLE,
        )
        try {
            CrashLogInitializer(crashLogger, config).initialize()
            val crash = IllegalStateException("boom")
            // Calls whichever handler is installed now, which is the one set by
            // CrashLogInitializer. It records "recorded <throwable>" and forwards the same
            // instance to the capturing handler.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf(crash), passedOn)
            assertEquals("recorded $crash", crashLogger.entries.last())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun oldExperimentBucketsAreRemovedAndOtherPreferencesKept() {
        // The bucket entry is removed while INSTALL_ID survives, so the cleanup removes selected
        // keys rather than clearing the file.
        common.edit().putString("EXP_API_USER_BUCKET_menu", "B").putString("INSTALL_ID", "id").apply()
        ExpApiUserBucketPreferenceCleanupInitializer(common).initialize()
        assertEquals(setOf("INSTALL_ID"), common.all.keys)
    }

    @Test
    fun foregroundingOfTheAppIsFollowed() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks, so the test thread can move the state
            // directly.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        val observer = ApplicationForegroundedObserver(crashLogger).apply { observe(owner) }
        // Moving to RESUMED passes through STARTED, which is the first foregrounding; dropping to
        // CREATED backgrounds the app; STARTED again is the second foregrounding. That gives a
        // count of 2, and the app ends foregrounded.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertEquals(2, observer.foregroundCount)
        assertTrue(observer.isForegrounded.value)
    }

    @Test
    fun debugScreensGetShortcutsInDebugBuildsOnly() {
        // A debug build adds two dynamic shortcuts. The release run afterwards empties the list,
        // so the release path removes the shortcuts rather than just skipping them.
        DebugAccessInitializer(app, JetBuildConfig(true, EnvType.LIVE, CountryCode.UK)).initialize()
        assertEquals(2, ShortcutManagerCompat.getDynamicShortcuts(app).size)
        DebugAccessInitializer(app, JetBuildConfig(false, EnvType.LIVE, CountryCode.UK)).initialize()
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty())
    }
}
