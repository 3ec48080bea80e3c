/*
 * Shows a web page inside a dialog fragment. The page's address comes from the arguments set by
 * newInstance.
 */
package com.telvinor.android.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/**
 * The loyalty shop's page, opened in the app at the address it is given.
 */
class LoyaltyShopWebViewDialog : DialogFragment() {

    @Inject
    lateinit var configRepository: ConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // A plain WebViewClient keeps link navigation inside this view rather than handing it
            // to another app.
            webViewClient = WebViewClient()
            // Without a url argument the view stays blank.
            arguments?.getString(ARG_URL)?.let { loadUrl(it) }
        }

    companion object {
        private const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(url: String) = LoyaltyShopWebViewDialog().apply {
            // Unlike constructor fields, arguments are restored by the fragment manager when it
            // recreates the dialog.
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
