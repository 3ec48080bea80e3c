/*
 * Checks that StampCardsWebPageActivity loads a URL built from the server base URL, the injected
 * country code in lower case and the language of the activity's locale, and that the page at that
 * URL contains an h1 heading.
 */
package com.privomex.stampcards

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webbrowser.R

@RunWith(RobolectricTestRunner::class)
class StampCardsWebPageActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun `the stamp cards page loads the country's page in the app's language from the stand-in`() {
        val activity = Robolectric.buildActivity(StampCardsWebPageActivity::class.java).setup().get()
        val country = EntryPoints.get(app, AppComponent::class.java).countryCode().name.lowercase()
        // The shadow WebView records the last URL passed to it, which is what this reads.
        val url = shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals("${server.url}stampcards/$country?lang=${activity.localeManager.getLocale().language}", url)
        // Fetches the URL over HTTP from the running server, blocking until the body is read.
        assertTrue("<h1>" in URL(url).readText())
    }
}
