/*
 * Displays a page at the address the subclass builds, with the WebView, the loading view and the
 * error group all driven by one WebPageViewModel state. Each load() asks the subclass for the
 * address, sets the state to LOADING and starts the WebView. The client then reports a finish or
 * an error to the view model, which moves the state to SHOWN or FAILED, and the retry button runs
 * load() again.
 */
package com.renvalio.webpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import appbar.AppBarTitle
import appbar.backNavigationIcon
import appbar.topAppBar
import appconfig.AppConfiguration
import appconfig.AppInfo
import databinding.WebViewBinding
import designsystem.scaffold
import viewextensions.collapse
import viewextensions.hide
import viewextensions.show
import webbrowser.R
import webclient.BaseWebViewClient

/**
 * An in-app web page whose address the screen builds ([buildUrl]) from the app's configuration:
 * the page in a WebView under a back app bar, a spinner while it loads, an error with a retry.
 */
abstract class BaseWebPageActivity : AppCompatActivity() {
    abstract val appConfiguration: AppConfiguration
    abstract val appInfo: AppInfo
    abstract val viewModel: WebPageViewModel
    abstract val trackingName: String

    abstract fun buildUrl(): String

    private lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.setContent {
            scaffold {
                topAppBar(
                    AppBarTitle.Text(""),
                    navigationIcon = backNavigationIcon(
                        { onBackPressedDispatcher.onBackPressed() },
                        stringResource(id = R.string.webbrowser_go_back)
                    )
                )
            }
        }
        // Each state shows exactly one of the three views: SHOWN the page, LOADING the spinner,
        // FAILED the error group with its retry button.
        viewModel.pageState.observe(this) { state ->
            binding.webView.run { if (state == WebPageViewModel.PageState.SHOWN) show() else hide() }
            binding.loadingView.run { if (state == WebPageViewModel.PageState.LOADING) show() else hide() }
            binding.groupError.run { if (state == WebPageViewModel.PageState.FAILED) show() else collapse() }
        }
        binding.retryButton.setOnClickListener { load() }
        // The client is installed before the first load, so that load's finish and error callbacks
        // reach the view model.
        setupWebView()
        load()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // The app's name and version go with each request, so the page can tell which app asks.
        binding.webView.settings.userAgentString += " ${appInfo.appId}/${appInfo.versionName}"
        binding.webView.webViewClient = object : BaseWebViewClient() {
            override fun screenName() = trackingName

            override fun onLoadError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
                viewModel.onLoadError()

            // A finish that follows an error leaves the state FAILED, because the view model moves
            // to SHOWN only from the other states.
            override fun onPageFinished(view: WebView?, url: String?) = viewModel.onPageFinished()
        }
    }

    private fun load() {
        val url = buildUrl()
        // Setting LOADING before loadUrl matters on retry: it takes the state out of FAILED, so
        // the next finish can show the page.
        viewModel.onLoad(trackingName, url)
        binding.webView.loadUrl(url)
    }
}
