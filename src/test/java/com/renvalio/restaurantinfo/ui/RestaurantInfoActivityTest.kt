/*
 * Drives the restaurant-info screen under Robolectric. Each test builds a deep-link intent with
 * infoLink and launches it through the shared support helpers. It waits for the screen to fill
 * from the BackendServer, which is started before every test and stopped after it, and then checks
 * the visible texts or the activity the screen starts. The three cases are a known restaurant's
 * address and opening hours, an unknown restaurant's error dialog with a retry, and a restaurant
 * whose data carries a report address.
 */
package com.renvalio.restaurantinfo.ui

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.clickText
import support.launchScreen
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class RestaurantInfoActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer().start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the info link shows the restaurant's address and its opening times by service`() {
        // The query names the restaurant both by seo name and by id, and the texts asserted below
        // depend on the server's data for it.
        val info = launchScreen(infoLink("restaurantSeoName=napoli-pizza&restaurantId=1001"))
        waitUntil { texts(info).contains("12 Leather Lane") }
        val texts = texts(info)
        assertTrue(texts.toString(), texts.containsAll(listOf("EC1N 7SS London", "Delivery", "Collection", "Italian, Pizza")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Monday  11:00 - 22:00", "Saturday  12:00 - 23:00")))
    }

    @Test
    fun `a restaurant the backend does not know shows why, with a retry`() {
        val info = launchScreen(infoLink("restaurantSeoName=nowhere")) as AppCompatActivity
        waitUntil { info.supportFragmentManager.findFragmentByTag("RestaurantInfoError") != null }
        val dialog = info.supportFragmentManager.findFragmentByTag("RestaurantInfoError") as DialogFragment
        // The dialog's texts are read from the dialog's own window, because a dialog's views are
        // not part of the activity's view tree.
        val texts = texts(dialog.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("We could not find this restaurant.", "Try again")))
        // The activity itself must show none of the restaurant's details behind the error.
        assertTrue(texts(info).toString(), texts(info).none { it.contains("Leather Lane") })
    }

    @Test
    fun `a restaurant whose data has a report address offers it, and the button opens it in the browser`() {
        val info = launchScreen(infoLink("restaurantSeoName=pizza-palace&restaurantId=1003"))
        clickText(info, "Report a legal concern")
        // nextStartedActivity pops the intent the click started, so the test checks the
        // ACTION_VIEW intent and its data instead of a real browser.
        val opened = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.co.uk/report-a-concern?restaurant=pizza-palace", opened.dataString)
    }

    /**
     * setPackage restricts resolution to this app, so the link reaches the app's own handler and
     * not another app registering the same scheme.
     */
    private fun infoLink(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://restaurant-info?$query"))
        .setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
}
