/*
 * Opens the help centre through the app's help link, taking the activity class name from the
 * manifest rather than naming it, on a 360 by 1200 dp screen. The first test checks the topics and
 * actions and the link each one starts. The second lists a signed-in user's orders and shows one
 * of them. The third recovers after the help service fails. After each test the account store from
 * the Hilt entry point is cleared and the server is stopped.
 */
package com.renvalio.helpcentre

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.clickText
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HelpCentreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()

    /**
     * Taken from the Hilt AppComponent entry point, so the test writes the same account state the
     * app reads.
     */
    private val store = EntryPoints.get(app, AppComponent::class.java).accountStore()

    @After fun stop() {
        store.clear()
        server.stop()
    }

    private fun helpCentre(): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://help")).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    @Test fun `the help link lists the help topics and the help service's actions, and each opens its screen`() {
        val help = helpCentre()
        waitUntil { "Restaurants" in texts(help) }
        assertTrue(texts(help).containsAll(listOf("Help topics", "Rewards", "Write to us", "How reviews work", "Log in to get help with your orders")))
        // The help service's customisation request must carry requestContext help-centre, as
        // recorded in server.calls.
        assertTrue(server.calls.any { it.path == "/customisation/bg" && it.query["requestContext"] == "help-centre" })

        clickText(help, "Restaurants")
        assertEquals("justorder://help-articles?sectionId=s-restaurants", shadowOf(app).nextStartedActivity.dataString)
        clickText(help, "Write to us")
        // The write-to-us and article actions start their screens after the click returns, so each
        // is awaited with peek before it is consumed.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("justorder://help-form?contact_reason_id=reviews", shadowOf(app).nextStartedActivity.dataString)
        clickText(help, "How reviews work")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("justorder://help-article?articleId=reviews", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test fun `signed in, an order picked from the user's orders is the one asked about, with its support channels`() {
        // A saved login makes the help centre list the user's orders. Each order row joins the
        // restaurant name and its status.
        store.saveLogin("help@example.com", "signed-in-token", null, 3600)
        val help = helpCentre()
        waitUntil { "Pizza Palace · Delivered" in texts(help) }
        clickText(help, "Pizza Palace · Delivered")
        waitUntil { "Reach us by: email" in texts(help) }
        assertTrue("About your order from Pizza Palace" in texts(help))
        // Picking the order sends its id to the customisation endpoint, which then offers the
        // email channel shown above.
        assertTrue(server.calls.any { it.path == "/customisation/bg" && it.query["orderId"] == "o-200" })
    }

    @Test fun `a help centre whose help service fails says so and loads again on retry`() {
        // Removing the tenant's articles from the server data makes the help service fail. Adding
        // them back before Try again lets the reload succeed.
        val articles = server.data.getAsJsonObject("discovery").getAsJsonObject("helpArticles")
        val tenantArticles = articles.remove("bg")
        val help = helpCentre()
        waitUntil { "Help could not be loaded." in texts(help) }
        articles.add("bg", tenantArticles)
        clickText(help, "Try again")
        waitUntil { "Restaurants" in texts(help) }
    }
}
