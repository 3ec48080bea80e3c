package legalstrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.ActionBar

/**
 * One legal page ([item]): where it is read from, its title, and which links it keeps: a link away
 * from the page's own site opens in the browser.
 */
class LegalItemStrategy(val item: String, private val title: String, private val url: String) {
    fun loadUrl(webView: WebView) = webView.loadUrl(url)

    fun setUpToolbar(actionBar: ActionBar) {
        actionBar.title = title
    }

    /** The page keeps its own zoom level while it loads further pages. */
    fun onUrlLoading(webView: WebView) {
        webView.settings.builtInZoomControls = true
    }

    fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        if (Uri.parse(url).host == Uri.parse(this.url).host) return false
        webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }
}
