package com.telvinor.android.activity.sidebar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import javax.inject.Inject

/**
 * The login verification step (the code sent to the user's e-mail): hosts [LoginVerificationFragment]
 * with the intent's extras, and returns its result.
 */
class LoginVerificationActivity : AppCompatActivity() {

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LoginVerificationFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
