/*
 * Sign-in form built in code around LoginViewModel. The button sends the typed e-mail and password
 * with the referral screen and delivery type from the intent. Success hands the user to
 * leanplumHelper, sets RESULT_OK and finishes, while failure shows its message. The companion
 * holds the extra keys that CreateAccountActivity and ForgotPasswordActivity reuse.
 */
package com.telvinor.android.activity.sidebar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper
import com.telvinor.android.activity.sidebar.login.LoginViewModel
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import javax.inject.Inject

/**
 * Log in with e-mail (prefilled with the given one) and password; returns RESULT_OK to its caller
 * once the user is signed in.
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
        // Injection comes before super.onCreate so the lateinit fields are set before anything
        // reads them; with no component they stay unset and the first read throws.
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // the older flow's own sign-in (its web service's login), which gives the flow its user
        val viewModel = ViewModelProvider(this, factory)[LoginViewModel::class.java]
        // A missing prefill extra leaves the field empty.
        val email = EditText(this).apply { setHint(R.string.auth_label_email); setText(intent.getStringExtra(EXTRA_PREFILLED_EMAIL)) }
        // The text class plus the password variation masks the typed characters.
        val password = EditText(this).apply { setHint(R.string.auth_label_password); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val failure = TextView(this)
        val login = Button(this).apply {
            setText(R.string.auth_button_login)
            setOnClickListener {
                // The extras are read on each tap, and an absent one is passed as null.
                viewModel.login(email.text.toString(), password.text.toString(), intent.getStringExtra(EXTRA_REFERRAL_SCREEN), intent.getStringExtra(EXTRA_DELIVERY_TYPE))
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(email, password, failure, login).forEach { addView(it) }
        })
        // Only this path sets a result; leaving by back gives the caller the default
        // RESULT_CANCELED.
        viewModel.loginSuccess.observe(this) { leanplumHelper.setUser(it.user); setResult(RESULT_OK); finish() }
        // Each failure replaces the previous message.
        viewModel.loginFailure.observe(this) { failure.text = it }
    }

    companion object {
        /**
         * Extra keys shared by the sign-in screens; changing one changes what all of them write
         * and read.
         */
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
            // Stored as the screen name string, so readers use getStringExtra.
            putExtra(EXTRA_REFERRAL_SCREEN, referralScreen.screenName)
            putExtra(EXTRA_ANALYTICS_LINK_TYPE, linkType)
            putExtra(EXTRA_DELIVERY_TYPE, deliveryType)
        }
    }
}
