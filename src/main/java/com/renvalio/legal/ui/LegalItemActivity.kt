/*
 * Shows a legal page in a WebView, handing the page source, toolbar setup, extra link handling and
 * tracking to a LegalItemStrategy picked from the launching intent's extra. onCreate must assign
 * the strategy before the toolbar, the first load and onResume tracking use it. WebView callbacks
 * then switch between loading, content and error states. A load error sets hasError, which stops
 * later loading and content calls from hiding the error view until onReload clears it and loads
 * again.
 */
package com.renvalio.legal.ui

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.renvalio.widgets.MultiView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import legalmapping.LegalItemStrategyMapper
import legalstrategy.LegalItemStrategy
import legaltracking.LegalItemTracker
import views.ViewFinder

@AndroidEntryPoint(BaseWebViewActivity::class)
public class LegalItemActivity : Hilt_LegalItemActivity() {

    @Inject
    public lateinit var legalItemStrategyMapper: LegalItemStrategyMapper

    @Inject
    public lateinit var tracker: LegalItemTracker

    private lateinit var strategy: LegalItemStrategy
    /**
     * Set once the first URL containing '#' has been passed to navigateTo; the WebView handles any
     * later anchored URLs by itself.
     */
    private var anchorHandled = false
    private var hasError = false

    override fun getLayoutId(): Int {
        return R.layout.activity_legal_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing extra still gives a fallback key, so the mapper always receives a non-null
        // string.
        val deepLinkType = intent.getStringExtra("deep_link_legal_item") ?: "missing_legal_deeplink"
        strategy = legalItemStrategyMapper.mapToStrategy(deepLinkType)
        setUpToolbar()
        showLoading()
        strategy.loadUrl(webView)
    }

    override fun onLoadError(errorCode: Int, description: String, failingUrl: String) {
        hasError = true
        showError()
    }

    override fun onReload() {
        hasError = false
        strategy.loadUrl(webView)
    }

    private fun setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        // Throws if R.id.toolbar was not found, because setSupportActionBar then leaves no action
        // bar.
        val actionBar = supportActionBar!!
        strategy.setUpToolbar(actionBar)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    override fun onUrlLoading(url: String) {
        super.onUrlLoading(url)
        if (!hasError) {
            showLoading()
        }

        // Only the first URL with an anchor is navigated to explicitly.
        if (url.contains("#") && !anchorHandled) {
            // For example, loading terms#privacy first calls navigateTo with that URL, but a later
            // faq#top does not.
            navigateTo(url)
            anchorHandled = true
        }

        strategy.onUrlLoading(webView)
    }

    override fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        // The strategy is asked first, and the base class decides only when the strategy returns
        // false.
        val shouldOverrideUrlLoading = strategy.shouldOverrideUrl(webView, url)
        if (shouldOverrideUrlLoading) {
            return true
        }
        return super.shouldOverrideUrl(webView, url)
    }

    override fun onPageFinished(url: String) {
        super.onPageFinished(url)
        if (!hasError) {
            showContent()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun findPortraitActionButton(containerView: MultiView): TextView {
        // Finds the label view inside the portrait error button and casts it; the landscape method
        // does the same with its own ids.
        return ViewFinder.find(
            containerView,
            R.id.error_action_button_portrait,
            R.id.error_action_button_portrait_label
        ) as TextView
    }

    override fun findLandscapeActionButton(containerView: MultiView): TextView {
        return ViewFinder.find(
            containerView,
            R.id.error_action_button_landscape,
            R.id.error_action_button_landscape_label
        ) as TextView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen reports the strategy again.
        tracker.track(strategy)
    }
}
