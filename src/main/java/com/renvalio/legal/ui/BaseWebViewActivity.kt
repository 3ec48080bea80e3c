/*
 * onCreate sets the subclass's layout, finds the states container and the web view, turns on
 * JavaScript and wires the retry button. It also installs a WebViewClient that forwards page
 * start, page finish, main-frame errors and link loads to the overridable hooks. The base class
 * never switches views by itself: subclasses call showLoading, showContent or showError from those
 * hooks, and navigateTo to load a page. The layout must contain views with the ids states,
 * web_view, loading and error.
 */
package com.renvalio.legal.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.renvalio.widgets.MultiView

/**
 * A screen that shows one web page in [webView], inside a [MultiView] that shows the loading view,
 * the page or the error view with its retry button. Subclasses give the layout and the button, and
 * hear the page's loading, errors and links.
 */
abstract class BaseWebViewActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
        private set
    private lateinit var states: MultiView

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onLoadError(errorCode: Int, description: String, failingUrl: String)

    abstract fun onReload()

    /**
     * onCreate calls only one of this and findLandscapeActionButton, chosen by the current
     * orientation.
     */
    abstract fun findPortraitActionButton(containerView: MultiView): TextView

    abstract fun findLandscapeActionButton(containerView: MultiView): TextView

    open fun onUrlLoading(url: String) {}

    open fun onPageFinished(url: String) {}

    /** True when the page must not load [url] itself. */
    open fun shouldOverrideUrl(webView: WebView, url: String): Boolean = false

    fun navigateTo(url: String) = webView.loadUrl(url)

    fun showLoading() = states.setActiveView(R.id.loading)

    fun showContent() = states.setActiveView(R.id.web_view)

    fun showError() = states.setActiveView(R.id.error)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        states = findViewById(R.id.states)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // Orientation is read once, in onCreate, to pick which retry button gets the click
        // listener.
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        (if (landscape) findLandscapeActionButton(states) else findPortraitActionButton(states)).setOnClickListener { onReload() }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = onUrlLoading(url)

            override fun onPageFinished(view: WebView, url: String) = this@BaseWebViewActivity.onPageFinished(url)

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors in subresources are ignored; only a failure of the main page reaches
                // onLoadError.
                if (request.isForMainFrame) onLoadError(error.errorCode, error.description.toString(), request.url.toString())
            }

            // Returning true stops the web view from loading the link itself; the default false
            // lets it load.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                shouldOverrideUrl(view, request.url.toString())
        }
    }
}
