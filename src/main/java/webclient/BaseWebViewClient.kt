package webclient

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's WebViewClient: a failed load of the page itself (not of one of its sub-resources) reaches
 * [onLoadError]. [screenName] names the screen that hosts the page.
 */
abstract class BaseWebViewClient : WebViewClient() {

    abstract fun screenName(): String

    open fun onLoadError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request == null || request.isForMainFrame) onLoadError(view, request, error)
    }
}
