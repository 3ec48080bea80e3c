/*
 * Tests what the splash screen does with the server's version-status file for the app's tenant.
 * status() edits that file in the BackendServer data, and startedBySplash() builds SplashActivity
 * and collects every activity it starts. Other tests call VersionStatusCheck through its Hilt
 * entry point to compare the chosen status and intent. The precedence checked is offline first,
 * then forced upgrade, the other-tenant prompt, recommended upgrade and current.
 */
package com.renvalio.versionstatus

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.privomex.singleactivity.ui.MainActivity
import com.renvalio.appsupport.version.ui.PromptOtherTenantDownloadActivity
import com.renvalio.appsupport.version.ui.UpgradeActivity
import com.renvalio.appsupport.version.ui.offline.AppOfflineActivity
import com.renvalio.splash.ui.SplashActivity
import com.renvalio.stub.BackendServer
import com.renvalio.widgets.JetDialog
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.clickText
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class VersionStatusTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started at
     * construction.
     */
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After fun stop() = server.stop()

    /** The app runs as the BG tenant: its version-status file is replaced by [json]. */
    private fun status(json: String?) {
        val files = server.data.getAsJsonObject("versionStatus")
        // null removes the entry, leaving no status to read. Any other string is parsed and
        // replaces it, and JsonParser throws on malformed JSON.
        if (json == null) files.remove("bg") else files.add("bg", JsonParser.parseString(json))
    }

    private fun startedBySplash(): List<String> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // generateSequence stops at the first null, so this drains every started intent.
        // component!! fails on an implicit intent.
        return generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component!!.className }.toList()
    }

    @Test fun `a tenant told to use another app is prompted on top of the main screen, and the prompt opens that app's store page`() {
        status("""{"otherTenantAppId": "com.renvalio.other"}""")
        // Latest first: the prompt lies on top of the main screen.
        assertEquals(listOf(PromptOtherTenantDownloadActivity::class.java.name, MainActivity::class.java.name), startedBySplash())

        val prompt = Robolectric.buildActivity(PromptOtherTenantDownloadActivity::class.java).setup().get()
        // Idles so the prompt's dialog fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the prompt holds no JetDialog or more than one.
        val view = prompt.supportFragmentManager.fragments.filterIsInstance<JetDialog>().single().requireView()
        assertEquals("Get our app for your country", view.findViewById<TextView>(com.renvalio.widgets.R.id.title).text.toString())
        view.findViewById<Button>(com.renvalio.widgets.R.id.buttonPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link carries the other tenant's app id from the status file.
        assertEquals("market://details?id=com.renvalio.other", store.dataString)
    }

    @Test fun `a current version, or a status that cannot be read, leads straight to the main screen`() {
        // Once the server's status file is in place, and again after status(null) removes it, the
        // splash starts only the main screen.
        assertEquals(listOf(MainActivity::class.java.name), startedBySplash())
        status(null)
        assertEquals(listOf(MainActivity::class.java.name), startedBySplash())
    }

    @Test fun `offline wins over an upgrade, a required upgrade over the other-tenant prompt, which wins over a recommended one`() = runBlocking {
        // check() suspends and runs inside runBlocking. The same check object is reused, and
        // status() changes the file before each call.
        val check = EntryPoints.get(app, VersionStatusCheck.Access::class.java).versionStatusCheck()
        // All three keys are present and Offline wins. Dropping offline leaves a forced Upgrade.
        // Replacing minimum with recommended lets OtherTenant win. Recommended alone gives an
        // unforced Upgrade.
        status("""{"minimumVersionCode": 5, "otherTenantAppId": "x", "offline": {"title": "Down", "message": "Back soon"}}""")
        assertTrue(check.check() is VersionStatusCheck.Status.Offline)
        status("""{"minimumVersionCode": 5, "otherTenantAppId": "x"}""")
        assertEquals(VersionStatusCheck.Status.Upgrade(isForced = true), check.check())
        status("""{"recommendedVersionCode": 5, "otherTenantAppId": "x"}""")
        assertEquals(VersionStatusCheck.Status.OtherTenant("x"), check.check())
        status("""{"recommendedVersionCode": 5}""")
        assertEquals(VersionStatusCheck.Status.Upgrade(isForced = false), check.check())
        // The Current status maps to no intent at all.
        assertNull(check.intentFor(app, VersionStatusCheck.Status.Current))
    }

    @Test fun `a required upgrade shows the upgrade screen with no way back, whose update opens the store, and offline shows its message`() {
        status("""{"minimumVersionCode": 5}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, started.component!!.className)
        // The upgrade screen is built from the exact intent the splash started, so any extras the
        // splash added reach it.
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, started).setup().get()
        waitUntil { "Time to update" in texts(upgrade) }
        // The forced upgrade offers no way to dismiss it.
        assertTrue("Not now" !in texts(upgrade))
        clickText(upgrade, "Update")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)

        status("""{"offline": {"title": "Down", "message": "Back soon"}}""")
        val check = EntryPoints.get(app, VersionStatusCheck.Access::class.java).versionStatusCheck()
        // The offline intent comes from intentFor and is resolved through the manifest, which
        // checks that the system routes it to AppOfflineActivity.
        val link = check.intentFor(app, runBlocking { check.check() })!!
        assertEquals(AppOfflineActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val offline = Robolectric.buildActivity(AppOfflineActivity::class.java, link).setup().get()
        assertTrue(texts(offline).containsAll(listOf("Down", "Back soon", "Change country")))
    }
}
