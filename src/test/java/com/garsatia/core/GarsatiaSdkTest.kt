/*
 * Robolectric tests of the Garsatia SDK as the app boots it. Before each test, the manifest
 * providers are installed, RavelinId is pointed at the shared stub server, and GarsatiaInitializer
 * runs with an unconfined io dispatcher. Each test then drives RavelinId or the SDK and polls the
 * stub server, idling the main looper, until the expected events, fingerprints or error reports
 * arrive within five seconds. The tests cover the DI provider, sending events and fingerprints,
 * logout, paste masking, callback errors, and resends through WorkManager.
 */
package com.garsatia.core

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.GarsatiaJSONError
import com.garsatia.core.model.Payload
import com.garsatia.core.repository.GarsatiaFingerprintRequest
import com.garsatia.stub.GarsatiaServer
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import start.ManifestProviders
import appconfig.CountryCode
import com.renvalio.di.AppCore
import com.renvalio.di.AppInitializer
import com.renvalio.di.bootstrapping.initializers.GarsatiaInitializer
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.modules.CommonGarsatiaModule
import environment.EnvType
import logging.CrashLogger
import performance.PerformanceTimer
import preferences.AppPreferences
import org.junit.Assert.assertSame
import coroutines.CoroutineDispatchers
import fraud.RavelinId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GarsatiaSdkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var ravelinId: RavelinId
    /**
     * Reads the shared instance on each access, and fails with NullPointerException if
     * initialization did not create it.
     */
    private val sdk get() = GarsatiaSDK.getSharedInstance()!!

    @Before
    fun bootstrap() {
        // Done first, so whatever the manifest's providers set up exists before RavelinId and the
        // SDK are built.
        ManifestProviders.install()
        // Set before RavelinId is constructed, so that it picks up the stub server's URL.
        System.setProperty(RavelinId.API_URL_PROPERTY, server.url)
        ravelinId = RavelinId(app)
        // As the DI graph builds it: the app scope and the io dispatcher (unconfined here, so the
        // SDK exists when initialize() returns).
        GarsatiaInitializer(ravelinId, CoroutineScope(SupervisorJob()), CoroutineDispatchers(io = Dispatchers.Unconfined))
            .initialize()
    }

    @Test
    fun providerFromTheModuleHandsOutTheCreatedSdkExceptUnderUiTests() {
        // Runs app initialization with the given UI-test flag, then asks the DI module for the
        // provider; initialize's return value is discarded, and only its effect matters.
        fun provider(uiTest: Boolean) = AppInitializer(bootStrap = {})
            .initialize(app, JetBuildConfig(false, EnvType.LIVE, CountryCode.BG), enableAnalytics = true, isRunningUiTest = uiTest)
            .let { CommonGarsatiaModule.providesGarsatiaProvider(app, PerformanceTimer(), CrashLogger(), AppPreferences(app), AppCore.appComponentConfig) }
        // Outside UI tests the provider hands out the instance the initializer built; under UI
        // tests it holds none.
        assertSame(sdk, provider(uiTest = false).garsatia)
        assertNull(provider(uiTest = true).garsatia)
    }

    @Test
    fun bootstrappedSdkSendsEventAndFingerprintToServer() {
        ravelinId.trackEvent("OPEN_MENU", "Menu", mapOf("restaurant" to "r1"))
        // Sending is asynchronous, so the test polls until the event appears under this device and
        // session.
        waitFor { server.events(sdk.deviceId, sdk.sessionId!!).any { it["eventData"].asJsonObject["name"].asString == "OPEN_MENU" } }
        val event = server.events(sdk.deviceId, sdk.sessionId!!).last { it["eventData"].asJsonObject["name"].asString == "OPEN_MENU" }
        // Properties arrive under eventData, and the page title arrives under eventMeta.
        assertEquals("r1", event["eventData"].asJsonObject["properties"].asJsonObject["restaurant"].asString)
        assertEquals("Menu", event["eventMeta"].asJsonObject["pageTitle"].asString)
        waitFor { server.fingerprints(sdk.deviceId).isNotEmpty() }
        // The fingerprint must carry the same device id that RavelinId reports.
        assertEquals(ravelinId.deviceId, server.fingerprints(sdk.deviceId).last()["device"].asJsonObject["deviceId"].asString)
    }

    @Test
    fun logoutSendsUnderOldSessionThenRenewsIds() {
        // The session and temp customer ids are captured before login so that the logout can be
        // checked against them.
        val session = sdk.sessionId!!
        val tempId = sdk.tempCustomerId
        ravelinId.onLogin("42")
        ravelinId.onLogout()
        // The logout is sent under the old session and still carries customer 42; afterwards the
        // session and temp ids have changed and no customer id remains.
        waitFor { server.events(sdk.deviceId, session).any { it["eventData"].asJsonObject["name"].asString == "LOGOUT" } }
        val logout = server.events(sdk.deviceId, session).last { it["eventData"].asJsonObject["name"].asString == "LOGOUT" }
        assertEquals("42", logout["customerId"].asString)
        assertNotEquals(session, sdk.sessionId)
        assertNotEquals(tempId, sdk.tempCustomerId)
        assertNull(sdk.customerId)
    }

    @Test
    fun pasteMatchingClipboardIsSentMaskedAndTypingIsNot() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds exactly the text later set on the field, so setText is seen as a paste.
        clipboard.setPrimaryClip(ClipData.newPlainText("card", "Ab 4111"))
        val field = EditText(app)
        ravelinId.watchPaste(field, "Payment")
        // Appending one character counts as typing and must not produce a paste event.
        field.append("x")
        field.setText("Ab 4111")
        waitFor { pastes().isNotEmpty() }
        // Exactly one paste event arrives, with "Ab 4111" masked as "Xx 0000" and its spacing
        // kept.
        assertEquals(listOf("Xx 0000"), pastes().map { it["eventData"].asJsonObject["properties"].asString })
    }

    @Test
    fun rejectedRequestReachesErrorCallback() {
        var failure: GarsatiaError? = null
        // An empty event name makes the request fail, and the callback receives the error
        // asynchronously.
        ravelinId.trackEvent("", "Menu", null, object : GarsatiaRequestCallback {
            override fun success() {}
            override fun failure(error: GarsatiaError) { failure = error }
        })
        waitFor { failure != null }
        assertEquals("Event name missing", failure!!.message)
    }

    @Test
    fun handledErrorIsReportedByWorkerWhenNetworkIsUp() {
        // The report is sent by a worker, so it only arrives after networkUp marks the network as
        // validated.
        sdk.handleError(GarsatiaError("boom"))
        networkUp()
        val boom = { report: JsonObject -> report["errors"].asJsonArray[0].asJsonObject["errorMessage"] == JsonPrimitive("boom") }
        waitFor { server.reports.any(boom) }
        val report = server.reports.last(boom)
        assertEquals(sdk.deviceId, report["deviceSessionId"].asString)
        // A handled error is reported at level "panic", with the device id as deviceSessionId.
        assertEquals("panic", report["errors"].asJsonArray[0].asJsonObject["level"].asString)
    }

    @Test
    fun failedFingerprintSendIsRetriedThroughTheAppsWorkManager() {
        // WorkManager as the manifest's androidx.startup entry set it up (no test set-up): the resend
        // waits for the network, then reaches the server, and the report chained after it follows.
        GarsatiaFingerprintRequest(app, RavelinId.API_KEY, Payload("1", "retried-device", null, null), null, "fingerprint")
            .retryFailedEnqueue(GarsatiaJSONError(503, "unavailable", System.currentTimeMillis()))
        // Exactly one fingerprint resend is enqueued, waiting for a connected network until
        // networkUp runs.
        val works = WorkManager.getInstance(app).getWorkInfosByTag("GarsatiaSendFingerprint").get()
        assertTrue(works.single().let { it.state == WorkInfo.State.ENQUEUED && it.constraints.requiredNetworkType == NetworkType.CONNECTED })
        networkUp()
        waitFor { server.fingerprints("retried-device").isNotEmpty() }
        // The report chained after the resend carries the message of the 503 failure.
        waitFor { server.reports.any { it["errors"].asJsonArray[0].asJsonObject["errorMessage"].toString().contains("unavailable") } }
    }

    /** The active network is validated, as a device's is once it reaches the internet; WorkManager's network callback hears it. */
    private fun networkUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = NetworkCapabilities(connectivity.getNetworkCapabilities(connectivity.activeNetwork))
        // Copies the active network's capabilities, adds VALIDATED, and installs the result on the
        // shadow, so network listeners see a change.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    /**
     * Paste events are picked out by eventType, within the current session only.
     */
    private fun pastes() = server.events(sdk.deviceId, sdk.sessionId!!).filter { it["eventType"].asString == "paste" }

    /**
     * Polls every 20 ms for up to 5 seconds, idling the main looper each round so that posted
     * callbacks run, and fails with "timed out" once time is up.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        // One server for the JVM's SDK instance, whose endpoint is fixed once it is built.
        val server get() = GarsatiaServer.shared
    }
}
