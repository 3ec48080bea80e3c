/*
 * Shows the URL from the launching intent in a WebView beneath a Compose app bar. It switches
 * among loading, page and error views as the page client reports progress. onCreate inflates the
 * binding first, then wires the app bar, retry button, WebView and insets. The retry listener uses
 * the lateinit webView, but it only runs on a click after setup finishes. The inner client and the
 * retry button share the loadError flag: an error sets it and pins the error view, and only retry
 * clears it before reloading.
 */
package com.renvalio.webbrowser.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import appbar.AppBarTitle
import appbar.backNavigationIcon
import appbar.topAppBar
import databinding.WebViewBinding
import designsystem.scaffold
import viewextensions.collapse
import viewextensions.hide
import viewextensions.show
import webbrowser.R
import webclient.BaseWebViewClient

class WebViewActivity : AppCompatActivity() {
    private var _binding: WebViewBinding? = null
    /**
     * Throws if read before onCreate inflates the binding; nothing in the activity resets _binding
     * to null afterwards.
     */
    private val binding get() = _binding!!
    private lateinit var webView: WebView

    // Set when loading fails, so the page callbacks keep the error state visible.
    private var loadError = false

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.web_view_container)) { view, insets ->
            val systemBarsAndIme =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())

            // Pads left, right and bottom for system bars and the keyboard together, while keeping
            // the container's existing top padding unchanged.
            view.setPadding(
                systemBarsAndIme.left,
                view.paddingTop,
                systemBarsAndIme.right,
                systemBarsAndIme.bottom
            )
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
    }

    private fun setupAppBar() {
        // A missing extras bundle or title gives an empty title rather than null.
        val title = intent.extras?.getString("toolbar_title").orEmpty()
        binding.appBar.setContent {
            scaffold {
                topAppBar(
                    AppBarTitle.Text(title),
                    navigationIcon = backNavigationIcon(
                        { onBackPressedDispatcher.onBackPressed() },
                        stringResource(id = R.string.webbrowser_go_back)
                    )
                )
            }
        }
    }

    private fun setupRetry() = binding.retryButton.setOnClickListener {
        // Cleared before reloading so the reload's onPageStarted and onPageFinished can move away
        // from the error view again.
        loadError = false
        webView.reload()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val urlLink = intent.extras?.get("url").toString()

        webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The inner client reports start, finish and error, and the activity swaps its views in
        // response.
        webView.webViewClient = WebViewActivityWebClient()
        webView.loadUrl(urlLink)
    }

    private fun showWebView() {
        binding.webView.show()
        binding.loadingView.hide()
        binding.groupError.collapse()
    }

    private fun showErrorState() {
        binding.webView.hide()
        binding.loadingView.hide()
        binding.groupError.show()
    }

    private fun showLoadingState() {
        binding.webView.hide()
        binding.loadingView.show()
        binding.groupError.collapse()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so content draws under the system bars
        // and setupInsets supplies the padding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        _binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAppBar()
        setupRetry()
        setupWebView()
        setupInsets()
    }

    inner class WebViewActivityWebClient : BaseWebViewClient() {
        override fun screenName() = WebViewActivity::class.java.simpleName

        override fun onLoadError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onLoadError(view, request, error)
            // Setting the flag makes later onPageStarted and onPageFinished calls skip their view
            // changes, so a failed load stays on the error view.
            loadError = true
            showErrorState()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Example: after an error, loadError stays true and finishing changes nothing; on a
            // clean load, the page is revealed and the spinner hidden.
            if (!loadError) showWebView()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Once an error is shown, new page starts do not replace it with the spinner; only the
            // retry button resets the flag.
            if (!loadError) showLoadingState()
        }
    }
}
