package com.telvinor.android.activity.sidebar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import javax.inject.Inject

/**
 * Log in: the app's account flow at its start (log in), prefilled with the given e-mail; returns
 * RESULT_OK to its caller once the user is signed in.
 */
class LoginActivity : BaseActivity() {

    @Inject
    lateinit var leanplumHelper: LeanplumHelper

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var loginTypeMapper: AnalyticsLoginTypeMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) AccountFlow.open(this, null, intent.getStringExtra(EXTRA_PREFILLED_EMAIL))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountFlow.finishWith(this, requestCode, resultCode)
    }

    companion object {
        const val EXTRA_PREFILLED_EMAIL = "prefilled_email"
        const val EXTRA_REFERRAL_SCREEN = "referralScreen"
        const val EXTRA_ANALYTICS_LINK_TYPE = "analytics_link_type"
        const val EXTRA_DELIVERY_TYPE = "delivery_type"

        @JvmStatic
        @JvmOverloads
        fun starterIntent(
            context: Context,
            email: String?,
            referralScreen: AnalyticsScreenName,
            linkType: AnalyticsLoginVerificationLinkType,
            deliveryType: String? = null
        ) = Intent(context, LoginActivity::class.java).apply {
            putExtra(EXTRA_PREFILLED_EMAIL, email)
            putExtra(EXTRA_REFERRAL_SCREEN, referralScreen.screenName)
            putExtra(EXTRA_ANALYTICS_LINK_TYPE, linkType)
            putExtra(EXTRA_DELIVERY_TYPE, deliveryType)
        }
    }
}
