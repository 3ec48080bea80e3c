/*
 * Checks that ProcessDeathActivity holds back the screen named in its extras until the bootstrap
 * is reported complete, then starts that screen and finishes. The test clears EventBus readiness
 * and runs the looper across a short pause to show that nothing starts. It then calls
 * BootstrapCompleteInitializer.initialize and polls for the started intent.
 */
package com.renvalio.process.death.api.internal

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.bootstrapping.initializers.BootstrapCompleteInitializer
import com.renvalio.splash.ui.SplashActivity
import events.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProcessDeathActivityTest {

    @Test
    fun reroutedScreenStartsOnlyOnceTheBootstrapHasCompleted() {
        // Clears the ready flag so that readiness left from elsewhere cannot start the screen
        // early.
        EventBus.setReady(false)
        val reroute = Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProcessDeathActivity::class.java)
            .putExtra("EXTRA_REROUTE_ACTIVITY_NAME", SplashActivity::class.java.name)
            .putExtra("EXTRA_REROUTE_ARGS", reroute)
        val activity = Robolectric.buildActivity(ProcessDeathActivity::class.java, intent).setup().get()
        // Idles, waits 200 ms and idles again, so any start that was going to happen would already
        // be recorded.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        BootstrapCompleteInitializer().initialize()
        var started: Intent? = null
        // Allows up to 50 rounds with a 20 ms sleep each, and skips the rest once an intent has
        // been seen.
        repeat(50) {
            if (started == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(activity).nextStartedActivity
            }
        }

        assertEquals(SplashActivity::class.java.name, started?.component?.className)
        // After handing over, the activity finishes itself.
        assertTrue(activity.isFinishing)
    }
}
