/*
 * Checks WebViewActivity's loading and error handling by driving its WebViewClient by hand.
 * Robolectric's WebView renders nothing, so the tests take the client the activity installed from
 * the shadow. They call onPageStarted, onReceivedError and onPageFinished themselves in the order
 * a real load produces. A main-frame error must swap the page for the error group until a retry
 * succeeds, and a sub-resource error must leave the page shown.
 */
package com.renvalio.webbrowser.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webbrowser.R

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * The url and toolbar title extras are what the activity receives at setup; the first test
     * checks the url was loaded.
     */
    private val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
        .putExtra("url", "https://example.test/terms").putExtra("toolbar_title", "Terms")

    @Test fun `the page of the url is loaded, and a failed load shows the error until a retry loads again`() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        // setup() alone has already started loading the url from the extra.
        assertEquals("https://example.test/terms", shadowOf(webView).lastLoadedUrl)

        client.onPageStarted(webView, "https://example.test/terms", null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading_view).visibility)
        // The error arrives during a started load. The visibilities are checked only after
        // onPageFinished, in the order a failed load produces.
        client.onReceivedError(webView, mainFrame, offline)
        client.onPageFinished(webView, "https://example.test/terms")
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(webView.visibility, activity.findViewById<View>(R.id.group_error).visibility))

        activity.findViewById<View>(R.id.retry_button).performClick()
        // The retry reloads the page, and with no error this time, finishing the load shows the
        // page and sets the error group to GONE, not INVISIBLE.
        client.onPageFinished(webView, "https://example.test/terms")
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(webView.visibility, activity.findViewById<View>(R.id.group_error).visibility))
    }

    @Test fun `a failed sub-resource does not replace the page with the error`() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        client.onReceivedError(webView, request(mainFrame = false), offline)
        client.onPageFinished(webView, "https://example.test/terms")
        assertEquals(View.VISIBLE, webView.visibility)
    }

    /**
     * Property initializers run in declaration order when the instance is built. This one only
     * calls request(), so its position after the tests is harmless.
     */
    private val mainFrame = request(mainFrame = true)

    private val offline = object : WebResourceError() {
        // ERROR_HOST_LOOKUP is the error code WebViewClient defines for a failed host name lookup.
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "offline"
    }

    /**
     * A minimal request in which isForMainFrame is the only property the two tests vary.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://example.test/terms")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
