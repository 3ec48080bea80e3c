/*
 * Runs sign-up in two steps on two view models. The button sends the form to
 * CreateAccountViewModel, and its accountCreated answer starts LoginViewModel's login with the
 * created e-mail and the typed password. Only loginSuccess ends the screen, after handing the user
 * to leanplumHelper. Failures of either step show in the same text view, where the latest one
 * wins. starterIntent writes the extras under LoginActivity's keys.
 */
package com.telvinor.android.activity.sidebar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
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
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.core.createaccount.CreateAccountViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import javax.inject.Inject

/**
 * Create an account (name, e-mail prefilled with the given one, password, newsletter) at the web
 * service, then sign it in as the login does; returns RESULT_OK to its caller once the new user is
 * signed in.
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
        // Order-flow component here, while LoginActivity uses the feature component; injection
        // must precede any read of the lateinit fields.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, factory)[CreateAccountViewModel::class.java]
        val login = ViewModelProvider(this, factory)[LoginViewModel::class.java]
        // Two hint-only fields, destructured in the order first name, last name.
        val (firstName, lastName) = listOf(R.string.auth_label_first_name, R.string.auth_label_last_name).map { EditText(this).apply { setHint(it) } }
        // A missing extra leaves the field empty.
        val email = EditText(this).apply { setHint(R.string.auth_label_email); setText(intent.getStringExtra(LoginActivity.EXTRA_PREFILLED_EMAIL)) }
        // The text class plus the password variation masks the typed characters.
        val password = EditText(this).apply { setHint(R.string.auth_label_password); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val newsletter = CheckBox(this).apply { setText(R.string.auth_label_marketing_consent) }
        val failure = TextView(this)
        val create = Button(this).apply {
            setText(R.string.auth_button_create_account)
            // The full name joins both fields with one space, e.g. "Ann" and "Lee" give "Ann Lee";
            // the newsletter flag is the box's checked state.
            setOnClickListener { viewModel.createAccount("${firstName.text} ${lastName.text}", email.text.toString(), password.text.toString(), newsletter.isChecked) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(firstName, lastName, email, password, newsletter, failure, create).forEach { addView(it) }
        })
        viewModel.accountCreated.observe(this) {
            // The password is read from the field at this moment. The referral screen comes from
            // its string extra, and no delivery type is passed.
            login.login(it.email, password.text.toString(), intent.getStringExtra(LoginActivity.EXTRA_REFERRAL_SCREEN), null)
        }
        viewModel.registrationFailed.observe(this) { failure.text = it }
        // Same ending as LoginActivity: the user is handed on, RESULT_OK is set and the screen
        // finishes.
        login.loginSuccess.observe(this) { leanplumHelper.setUser(it.user); setResult(RESULT_OK); finish() }
        login.loginFailure.observe(this) { failure.text = it }
    }

    companion object {
        @JvmStatic
        fun starterIntent(context: Context, email: String?, referralScreen: String?, linkType: AnalyticsLoginVerificationLinkType) =
            Intent(context, CreateAccountActivity::class.java).apply {
                // email and referralScreen may be null and are stored as given.
                putExtra(LoginActivity.EXTRA_PREFILLED_EMAIL, email)
                putExtra(LoginActivity.EXTRA_REFERRAL_SCREEN, referralScreen)
                putExtra(LoginActivity.EXTRA_ANALYTICS_LINK_TYPE, linkType)
            }
    }
}
