/*
 * Has no layout of its own. On first creation it opens AccountFlow at the forgotten-password
 * destination with the prefilled e-mail. When that flow returns, it passes the result code on to
 * its own caller and finishes.
 */
package com.telvinor.android.activity.sidebar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvalio.authorization.ui.activity.IntentNavigationResolver
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/**
 * Forgotten password: the app's account flow at its forgotten-password screen, prefilled with the
 * given e-mail.
 */
class ForgotPasswordActivity : AppCompatActivity() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // On recreation the account flow started earlier is still running and its result still
        // comes back here, so it is not opened twice.
        if (savedInstanceState == null) {
            AccountFlow.open(this, IntentNavigationResolver.DESTINATION_FORGOT_PASSWORD, intent.getStringExtra(LoginActivity.EXTRA_PREFILLED_EMAIL))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // finishWith ignores other request codes and returns false; for REQUEST_CODE_ACCOUNT it
        // sets the same result code and finishes this screen.
        AccountFlow.finishWith(this, requestCode, resultCode)
    }

    companion object {
        /**
         * Stores the e-mail under LoginActivity's prefill key, which onCreate reads back.
         */
        @JvmStatic
        fun starterIntent(context: Context, email: String?) =
            Intent(context, ForgotPasswordActivity::class.java).putExtra(LoginActivity.EXTRA_PREFILLED_EMAIL, email)
    }
}
