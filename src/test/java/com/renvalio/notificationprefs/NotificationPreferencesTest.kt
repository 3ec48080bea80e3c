/*
 * Opens the notification preferences screen through its deep link under Robolectric, with a local
 * BackendServer holding the preference data. The Compose UI is checked by walking its semantics
 * tree. waitFor finds the Compose root under the window's decor view and searches the unmerged
 * semantics nodes for a text, retrying through waitUntil while the main looper is idled. click
 * climbs to the nearest ancestor with an OnClick action, because the text node may not carry the
 * action itself. Tests shape the server's replies through server.data and inspect what the screen
 * sent through server.calls.
 */
package com.renvalio.notificationprefs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.renvalio.notificationprefs.ui.NotificationPreferencesActivity
import com.renvalio.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://notification-preferences"))

    @After fun stop() = server.stop()

    private fun open(): Activity {
        // Checks that the manifest routes the link to NotificationPreferencesActivity. It then
        // builds the activity with that intent and runs it through setup to the resumed state.
        assertEquals(NotificationPreferencesActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(NotificationPreferencesActivity::class.java, link).setup().get()
    }

    @Test fun `the deep link shows the tenant's channels, a switch saves its channel, and closing cancels`() {
        val screen = open()
        // A switch's state sits on the parent of its text node. Email starts Off and push starts
        // On.
        assertEquals(ToggleableState.Off, waitFor(screen, "Email").parent!!.config[SemanticsProperties.ToggleableState])
        assertEquals(ToggleableState.On, waitFor(screen, "Push notifications").parent!!.config[SemanticsProperties.ToggleableState])

        click(waitFor(screen, "Email"))
        // Waits until the server has stored preferences under the bg key.
        waitUntil { server.data.getAsJsonObject("notificationPreferences").getAsJsonObject("saved").has("bg") }
        // The saved marketing channels are push followed by the newly enabled email.
        assertEquals(listOf("push", "email"), server.data.getAsJsonObject("notificationPreferences").getAsJsonObject("saved")
            .getAsJsonObject("bg").getAsJsonArray("marketing").map { it.asString })
        // The switch shows On only after the save has gone through, so the test waits for it.
        waitUntil { waitFor(screen, "Email").parent!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On }

        click(waitFor(screen, "Close"))
        // Close finishes the activity with RESULT_CANCELED.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test fun `preferences that cannot be read offer to try again`() {
        // Removing marketing from the defaults makes the load fail, so the error text appears.
        server.data.getAsJsonObject("notificationPreferences").getAsJsonObject("defaults").remove("marketing")
        val screen = open()
        waitFor(screen, "Your preferences could not be loaded.")
        // Putting back an empty array lets Try again succeed and show the channels.
        server.data.getAsJsonObject("notificationPreferences").getAsJsonObject("defaults").add("marketing", com.google.gson.JsonArray())
        click(waitFor(screen, "Try again"))
        waitFor(screen, "Email")
    }

    @Test fun `two switches pressed straight after each other are both saved`() {
        val screen = open()
        val (email, sms) = waitFor(screen, "Email") to waitFor(screen, "Text messages")
        click(email)
        click(sms)
        // Both PUT requests must reach the server. The last one lists all three channels, so the
        // second save keeps the first switch's change.
        waitUntil { server.calls.count { it.method == "PUT" } == 2 }
        assertEquals(listOf("push", "email", "sms"), server.calls.last { it.method == "PUT" }.json().getAsJsonArray("subscribedChannels").map { it.asString })
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Allows 200 rounds with a 20 ms sleep each, roughly four seconds plus looper time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun waitFor(activity: Activity, text: String): SemanticsNode {
        var node: SemanticsNode? = null
        // Searches again from the window root on every round, since the Compose view may not exist
        // yet on the early rounds.
        waitUntil { node = findRoot(activity.window.decorView)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }; node != null }
        return node!!
    }

    private fun click(node: SemanticsNode) {
        // Walks from the node up through its parents. first throws if no ancestor has OnClick.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idles the looper so the click's effects run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search through the view hierarchy that returns the first view implementing
     * ViewRootForTest, or null.
     */
    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    /**
     * Matches a node whose Text list has an entry equal to text. Otherwise it searches the
     * children depth first and returns the first match.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: node.children.firstNotNullOfOrNull { find(it, text) }
}
