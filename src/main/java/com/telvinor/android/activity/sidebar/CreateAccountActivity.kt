package com.telvinor.android.activity.sidebar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvalio.authorization.ui.activity.IntentNavigationResolver
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import javax.inject.Inject

/**
 * Create an account: the app's account flow at its create-account screen; returns RESULT_OK to its
 * caller once the new user is signed in.
 */
class CreateAccountActivity : BaseActivity() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var leanplumHelper: LeanplumHelper

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var loginTypeMapper: AnalyticsLoginTypeMapper

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            AccountFlow.open(this, IntentNavigationResolver.DESTINATION_CREATE_ACCOUNT, intent.getStringExtra(LoginActivity.EXTRA_PREFILLED_EMAIL))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountFlow.finishWith(this, requestCode, resultCode)
    }

    companion object {
        @JvmStatic
        fun starterIntent(context: Context, email: String?, referralScreen: String?, linkType: AnalyticsLoginVerificationLinkType) =
            Intent(context, CreateAccountActivity::class.java).apply {
                putExtra(LoginActivity.EXTRA_PREFILLED_EMAIL, email)
                putExtra(LoginActivity.EXTRA_REFERRAL_SCREEN, referralScreen)
                putExtra(LoginActivity.EXTRA_ANALYTICS_LINK_TYPE, linkType)
            }
    }
}
