/*
 * Checks that a browsable VIEW link is routed by the manifest to GlobalDeepLinkDispatcherActivity,
 * which starts a screen for it and finishes itself. Each test goes through dispatch, which
 * resolves, runs and inspects the dispatcher, and then checks the one intent it started. That
 * intent is either the matching screen, with the link's data and a Dispatcher.DeepLink extra, or
 * the app's launch intent when no screen handles the link.
 */
package com.renvalio.links

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.privomex.stampcards.StampCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalDeepLinkDispatcherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Opens [link] as a browser sends it and returns what the dispatcher started. */
    private fun dispatch(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Fails if the package manager resolves the link to any other activity, so the routing
        // checked is the manifest's and not an explicit class.
        assertEquals(GlobalDeepLinkDispatcherActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val dispatcher = Robolectric.buildActivity(GlobalDeepLinkDispatcherActivity::class.java, intent).setup().get()
        // Runs the work the dispatcher posted to the main looper, so a start made after setup is
        // seen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dispatcher.isFinishing)
        // nextStartedActivity removes the intent it returns, so each call sees the next started
        // intent or null.
        return shadowOf(dispatcher).nextStartedActivity
    }

    @Test
    fun `a link from outside reaches its screen through the dispatcher, marked as dispatched`() {
        val screen = dispatch("justorder://stamp-cards?from=mail")
        assertEquals(StampCardsActivity::class.java.name, screen.component!!.className)
        assertEquals("justorder://stamp-cards?from=mail", screen.dataString)
        assertTrue(screen.getBooleanExtra("Dispatcher.DeepLink", false))
    }

    @Test
    fun `a link no screen handles opens the app from its launcher`() {
        val start = dispatch("justorder://no-such-screen")
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, start.component)
    }
}
