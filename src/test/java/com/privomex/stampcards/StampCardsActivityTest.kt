/*
 * Opens StampCardsActivity through its app link and checks what it shows signed in and signed out,
 * against a local BackendServer. open first asserts that the package manager resolves the link to
 * this activity, so the manifest's link filter is covered, then builds the activity with that
 * intent. The login is saved in the injected account store, which stop clears after each test
 * along with stopping the server.
 */
package com.privomex.stampcards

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.clickText
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class StampCardsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()
    private val store = EntryPoints.get(app, AppComponent::class.java).accountStore()

    @After
    fun stop() {
        store.clear()
        server.stop()
    }

    @Test
    fun `the stamp cards link lists the signed-in customer's cards, and a card opens its restaurant's menu`() {
        store.saveLogin("cards@example.com", "signed-in-token", null, 3600)
        val screen = open()
        waitUntil { "3 stamps collected" in texts(screen) }
        // Clicking a card starts an activity; Robolectric records the intent instead of launching
        // it, and nextStartedActivity returns it.
        clickText(screen, "Napoli Pizza")
        assertEquals("justorder://menu?restaurantSeoName=napoli-pizza", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun `signed out, the stamp cards screen asks to sign in`() {
        val screen = open()
        waitUntil { "Sign in to see your rewards" in texts(screen) }
    }

    private fun open(): Activity {
        // setPackage limits resolution to this app, so a handler in another package cannot match.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://stamp-cards")).setPackage(app.packageName)
        assertEquals(StampCardsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(StampCardsActivity::class.java, link).setup().get()
    }
}
