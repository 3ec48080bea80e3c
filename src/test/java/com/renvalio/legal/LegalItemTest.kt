/*
 * Opens the terms-of-service legal page from TermsOfServiceRequest via DefaultNavigator, checks
 * that the intent resolves to LegalItemActivity, and builds that activity. It checks the
 * action-bar title and the URL loaded in the WebView. Then it exercises the error path: after a
 * load error, the next page start keeps the error text shown. After the retry button is tapped, a
 * new page start clears it.
 */
package com.renvalio.legal

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.renvalio.legal.ui.LegalItemActivity
import com.renvalio.legal.ui.R
import com.renvalio.stub.BackendServer
import legal.TermsOfServiceRequest
import navigation.DefaultNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.texts

@RunWith(RobolectricTestRunner::class)
class LegalItemTest {
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After fun stop() = server.stop()

    @Test fun `the terms-of-service destination opens its legal page, and a page that fails to load offers to try again`() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DefaultNavigator().navigate(host, TermsOfServiceRequest())
        val link = shadowOf(host).nextStartedActivity
        assertEquals(LegalItemActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val screen = Robolectric.buildActivity(LegalItemActivity::class.java, link).setup().get()
        // Idling the main looper lets pending work from setup run before the title and loaded URL
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Terms and conditions", (screen as AppCompatActivity).supportActionBar!!.title)
        val webView = screen.findViewById<WebView>(R.id.web_view)
        // The loaded URL is the server URL followed by the legal path for terms of service.
        assertEquals("${server.url}legal/bg/termsofservice", shadowOf(webView).lastLoadedUrl)

        val url = shadowOf(webView).lastLoadedUrl
        // the page's own client hears the load: an error stays shown until a retry loads it again
        screen.onLoadError(404, "Not found", url)
        // The WebView client is driven by hand, so the test controls when the page start follows
        // the error.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        assertTrue("This page could not be loaded." in texts(screen))
        // The retry action is the portrait label of the error view; after it, the next page start
        // must hide the error.
        screen.findViewById<android.view.View>(R.id.error_action_button_portrait_label).performClick()
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        assertTrue("This page could not be loaded." !in texts(screen))
    }
}
