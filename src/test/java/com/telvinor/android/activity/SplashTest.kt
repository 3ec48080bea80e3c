/*
 * Robolectric tests start the Splash activity against a BackendServer that is started once for the
 * class and shared by both tests, and check which screen Splash opens next. nextScreen advances
 * the main looper and polls for a started intent, because the configuration load finishes off the
 * main thread and only lands after the looper runs again. The second test edits the server's JSON
 * data in place, so it puts the removed languages back before the retry. Without that, the missing
 * languages would also affect any test that runs after it.
 */
package com.telvinor.android.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.renvalio.stub.BackendServer
import com.telvinor.android.TakeawayApplication
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The older flow's start: the app's graph, its splash loading the configuration, then the restaurant list. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        /**
         * Set in startBackend before any test runs and read by the tests, so touching it outside a
         * test throws UninitializedPropertyAccessException.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Returns the intent Splash started, or null if none arrives within about 10 seconds of
     * wall-clock time. It first runs 2 seconds of the main looper's virtual time so that delayed
     * posts fire. It then sleeps 20 ms, idles the looper to run whatever the background work
     * posted, and checks again. Each intent is taken from the queue as it is read, so a second
     * call does not see the same one again.
     */
    private fun nextScreen(splash: Splash): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        return next
    }

    @Test
    fun splashLoadsTheConfigurationAndOpensTheRestaurantList() {
        // Checks that the application's graph already exists before the activity is built.
        assertNotNull(TakeawayApplication.getOrderFlowComponent())
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        assertEquals(RestaurantListActivity::class.java.name, nextScreen(splash)?.component?.className)
    }

    @Test
    fun aConfigurationErrorOffersARetryThatOpensTheListOnceItLoads() {
        // the stand-in serves no configuration in the app's language until the languages come back
        val configuration = backend.data.getAsJsonObject("legacyOrderFlow").getAsJsonObject("configuration")
        val languages = configuration.remove("languages")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // A null here comes only after the full wait, so this test takes over 10 seconds.
        assertNull(nextScreen(splash))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        configuration.add("languages", languages)
        // the device is online (Robolectric's default network has no internet capability)
        val connectivity = splash.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // The neutral button is the retry, pressed only after the languages are back and the
        // network has internet.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertEquals(RestaurantListActivity::class.java.name, nextScreen(splash)?.component?.className)
    }
}
