/*
 * Reuses NewsletterOptInFragment with its own arguments: newInstance stores an icon, a body and a
 * consent message, and optInText returns the stored body. Injection runs before super.onCreate, as
 * in the plain opt-in.
 */
package com.telvinor.android.activity.content.checkout

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInFragment
import javax.inject.Inject

/**
 * The newsletter opt-in of a promotion campaign (a TOGGLE content): the campaign's text instead
 * of the plain newsletter text; the switch subscribes the same way.
 */
class PromotionOptInFragmentImpl : NewsletterOptInFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * requireArguments throws when the fragment has no arguments, so create it through
     * newInstance. A missing body falls back to the base text.
     */
    override val optInText: String
        get() = requireArguments().getString(ARG_BODY) ?: super.optInText

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val ARG_ICON = "icon"
        private const val ARG_BODY = "body"
        private const val ARG_CONSENT_MESSAGE = "consent_message"

        @JvmStatic
        fun newInstance(
            icon: String?,
            body: String,
            consentMessage: AnalyticsPromotionCampaign.ConsentMessage
        ) = PromotionOptInFragmentImpl().apply {
            // Arguments survive fragment recreation, unlike constructor parameters. The icon may
            // be null, and the consent message must be Serializable.
            arguments = Bundle(3).apply {
                putString(ARG_ICON, icon)
                putString(ARG_BODY, body)
                putSerializable(ARG_CONSENT_MESSAGE, consentMessage)
            }
        }
    }
}
