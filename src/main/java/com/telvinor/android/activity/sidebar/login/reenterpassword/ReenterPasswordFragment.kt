/*
 * Asks the user for their password again, either to link a social account or to hand the password
 * back for a recurring payment. onViewCreated copies the launch arguments into passwordMode and
 * socialType before setToolbar, setUI and setupObservers run, because all three read those fields.
 * The confirm button sends the text to the view model. Its LiveData results are observed here:
 * each one stops the button's loading state, and a success or forwarded password also finishes the
 * host activity with RESULT_OK and extras. The view model is built from the injected factory, so
 * injection in onAttach has to happen before its first use.
 */
package com.telvinor.android.activity.sidebar.login.reenterpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment.Mode.REENTER_PASSWORD_LINK_SOCIAL_ACCOUNT
import com.telvinor.android.common.TextProvider
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserSocialType
import com.telvinor.android.ui.widget.TakeawayButton
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.TakeawayTextView
import javax.inject.Inject

class ReenterPasswordFragment : Fragment() {

    companion object {
        const val TAG = "TAG_REENTER_PASSWORD_FRAGMENT"

        /**
         * Arguments are stored under the activity's extra keys, so both classes read the same
         * values with the ReenterPasswordActivity constants.
         */
        fun newInstance(mode: Mode, email: String?, socialType: UserSocialType) = ReenterPasswordFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD_MODE, mode)
                putString(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD_EMAIL, email)
                putSerializable(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD_SOCIAL_TYPE, socialType)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    /**
     * Created on first access, which is in setUI via viewModel.country, after onAttach has
     * injected viewModelFactory; scoping it to the activity makes every fragment of that activity
     * get the same instance.
     */
    private val viewModel: ReenterPasswordViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory).get(ReenterPasswordViewModel::class.java) }
    private lateinit var passwordMode: Mode
    private lateinit var socialType: UserSocialType

    /**
     * Only REENTER_PASSWORD_LINK_SOCIAL_ACCOUNT is tested by name; any other value takes the else
     * branch in getInfo and skips the logout on Up.
     */
    enum class Mode {
        REENTER_PASSWORD_LINK_SOCIAL_ACCOUNT,
        REENTER_PASSWORD_RECURRING_PAYMENT
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ?. call injects only when featureComponent is non-null.
        TakeawayApplication.featureComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reenter_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields must be set before setToolbar and setUI, which both read passwordMode.
        passwordMode = arguments?.getSerializable(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD_MODE) as Mode
        socialType = arguments?.getSerializable(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD_SOCIAL_TYPE) as UserSocialType
        setToolbar()
        setUI()
        setupObservers()
    }

    private fun setToolbar() {
        val activity = this.activity as AppCompatActivity
        with(activity) {
            setSupportActionBar(findViewById(R.id.reenterPasswordToolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = "${getString(R.string.brand_name)} ${TextProvider.get("takeaway", "login_dialog", "password")}"
            // In link mode Up first calls logout for the social type; finish without setResult
            // leaves the caller with RESULT_CANCELED.
            findViewById<Toolbar>(R.id.reenterPasswordToolbar).setNavigationOnClickListener {
                // leaving a social account link aborts the social login
                if (passwordMode == REENTER_PASSWORD_LINK_SOCIAL_ACCOUNT) {
                    viewModel.logout(socialType)
                }
                finish()
            }
        }
    }

    private fun setUI() {
        // orEmpty turns a missing email into "", so getInfo and ForgotPasswordActivity always
        // receive a non-null string.
        val email = arguments?.getString(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD_EMAIL).orEmpty()
        val info = requireView().findViewById<TakeawayTextView>(R.id.reenterPasswordInfo)
        info.text = getInfo(passwordMode, email, socialType.name, viewModel.country.platformName)
        val passwordEditText = requireView().findViewById<TakeawayEditText>(R.id.reenterPasswordEditText)
        val hint = TextProvider.get("takeaway", "login_dialog", "password")
        passwordEditText.label = hint
        // The label is always set; the same text is also used as a placeholder only when
        // accessibility is enabled.
        if (viewModel.isAccessibilityEnabled) {
            passwordEditText.placeholder = hint
        }
        val confirmButton = requireView().findViewById<TakeawayButton>(R.id.reenterPasswordConfirmButton)
        confirmButton.contentDescription = "${TextProvider.get("accessibility", "sidebar", "reset_button")}. ${TextProvider.get("accessibility", "sidebar", "reset_hint")}"
        confirmButton.setOnClickListener {
            // Empty input only shows the field error. Otherwise loading stays on until one of the
            // three observers turns it off.
            if (passwordEditText.text.isNotEmpty()) {
                confirmButton.loading = true
                viewModel.reenterPassword(passwordMode, passwordEditText.text, email)
                passwordEditText.isErrorEnabled = false
            } else {
                passwordEditText.isErrorEnabled = true
            }
        }
        // The field's link opens the forgot-password screen with the same email.
        passwordEditText.setOnLinkClickListener {
            startActivity(ForgotPasswordActivity.starterIntent(requireContext(), email))
        }
    }

    private fun setupObservers() {
        // loginFailure only resets the button, leaving the screen open for another try; the other
        // two observers end the activity.
        viewModel.loginSuccess.observe(this) { data ->
            onLoginSuccess(data.message, data.user)
        }
        viewModel.loginFailure.observe(this) {
            requireView().findViewById<TakeawayButton>(R.id.reenterPasswordConfirmButton).loading = false
        }
        viewModel.forwardPassword.observe(this) { password ->
            requireView().findViewById<TakeawayButton>(R.id.reenterPasswordConfirmButton).loading = false
            requireActivity().run {
                // The caller reads the password under EXTRA_REENTER_PASSWORD from this result.
                setResult(Activity.RESULT_OK, Intent().putExtra(ReenterPasswordActivity.EXTRA_REENTER_PASSWORD, password))
                finish()
            }
        }
    }

    private fun onLoginSuccess(message: String? = null, user: User) {
        requireView().findViewById<TakeawayButton>(R.id.reenterPasswordConfirmButton).loading = false
        requireActivity().run {
            // These result keys are string literals the caller must match; message may be null.
            setResult(Activity.RESULT_OK, Intent().putExtra("user_email", user.email)
                .putExtra("success_message", message))
            finish()
        }
    }

    /**
     * The backslash makes "$social" a literal dollar text, not a Kotlin template. In link mode,
     * with an empty email, "$email" in the template becomes "". The else branch ignores email and
     * type and fills in "$paymentMethod" with the localized PayPal label.
     */
    private fun getInfo(passwordMode: Mode, email: String, type: String, platformName: String): String {
        return when (passwordMode) {
            REENTER_PASSWORD_LINK_SOCIAL_ACCOUNT -> {
                TextProvider.get("takeaway", "social_login", "social_existing_account_generic")
                    .replace("\$social", type)
                    .replace("\$countryname", platformName)
                    .replace("\$email", email)
            }
            else -> TextProvider.get("checkout", "payment", "recurring_payment_password")
                .replace("\$paymentMethod", TextProvider.get("checkout", "payment", "paypal"))
                .replace("\$countryname", platformName)
        }
    }
}
