/*
 * Fills the screen with a bare WebView and loads either an address passed in the intent or,
 * without one, the address LegalViewModel yields for the requested page type. starterIntent writes
 * the type, the optional address and the referral screen's name, and onCreate reads them back,
 * with the address taking precedence.
 */
package com.telvinor.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.base.TakeawayActivity
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.core.legal.LegalViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.enums.LegalInfoType
import javax.inject.Inject

/**
 * A legal page of the selected country (FAQ, terms, privacy, colophon: [com.telvinor.android.repositories.enums.LegalInfoType]),
 * shown at its address, or at the address given.
 */
class LegalInfoActivity : TakeawayActivity() {

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the factory is needed below to build the view model.
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // Setting a WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        val webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url != null) {
            webView.loadUrl(url)
        } else {
            val viewModel = ViewModelProvider(this, factory)[LegalViewModel::class.java]
            viewModel.legalUrl.observe(this) { legalUrl: String? -> legalUrl?.let { webView.loadUrl(it) } }
            // An absent type reads as 0; if no LegalInfoType carries that number, nothing is
            // loaded and the page stays blank.
            val type = intent.getIntExtra(EXTRA_TYPE, 0)
            LegalInfoType.values().firstOrNull { it.type == type }?.let { viewModel.loadLegalUrl(it) }
        }
    }

    companion object {
        const val EXTRA_TYPE = "legal_info_type"
        const val EXTRA_URL = "legal_info_url"
        const val EXTRA_REFERRAL_SCREEN = "referral_screen"

        @JvmStatic
        @JvmOverloads
        fun starterIntent(context: Context?, type: Int, referralScreen: AnalyticsScreenName?, url: String? = null) =
            Intent(context, LegalInfoActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                // A null url is still written, and reading it back gives null, which sends
                // onCreate to the type lookup.
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_REFERRAL_SCREEN, referralScreen?.screenName)
            }
    }
}
