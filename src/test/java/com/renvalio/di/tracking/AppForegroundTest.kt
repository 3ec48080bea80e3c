/*
 * Starts SplashActivity after installing the manifest providers, then waits until the foreground
 * observer logs that the app came to the foreground. The check reads Robolectric's ShadowLog for
 * the "CrashLogger" tag. It polls every 20 ms, idling the main looper between looks, and fails
 * once 5 s pass without a line starting "breadcrumb app foregrounded".
 */
package com.renvalio.di.tracking

import android.os.Looper
import com.renvalio.splash.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.ManifestProviders

/** The started app follows the process lifecycle that androidx.startup sets up from the manifest's meta-data. */
@RunWith(RobolectricTestRunner::class)
class AppForegroundTest {
    @Test
    fun appComingToTheForegroundReachesTheForegroundObserver() {
        ManifestProviders.install()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 5_000
        // startsWith allows any extra text after the breadcrumb phrase.
        while (ShadowLog.getLogsForTag("CrashLogger").none { it.msg.startsWith("breadcrumb app foregrounded") }) {
            assertTrue("the observer never saw the app come to the foreground", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
