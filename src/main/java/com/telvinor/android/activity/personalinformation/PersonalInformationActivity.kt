package com.telvinor.android.activity.personalinformation

import android.content.Intent
import android.os.Bundle
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.authorization.ui.activity.IntentNavigationResolver
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The user's personal information: the app's account flow at its account screen for a signed-in
 * user ("logged_in_email"), at log in otherwise.
 */
class PersonalInformationActivity : BaseActivity() {

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val account = Intent(this, AccountActivity::class.java)
            if (intent.hasExtra(EXTRA_LOGGED_IN_EMAIL)) {
                account.putExtra(IntentNavigationResolver.EXTRA_DESTINATION, IntentNavigationResolver.DESTINATION_ACCOUNT_INFO)
            }
            startActivity(account)
            finish()
        }
    }

    companion object {
        const val EXTRA_LOGGED_IN_EMAIL = "logged_in_email"
    }
}
