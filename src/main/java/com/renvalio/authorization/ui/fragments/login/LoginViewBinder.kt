/*
 * Binds the login screen's views: it reads and checks the e-mail and password fields, switches
 * between the form and a progress view, and shows a login error. Clicks and focus changes go out
 * through Callbacks, while the owner pushes state in through handleLoginUiState,
 * bindSocialButtons, showError and setCredentials. All views are looked up when the binder is
 * built, so the layout must already be inflated.
 */
package com.renvalio.authorization.ui.fragments.login

import analytics.AuthEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import authentication.LoginResult
import com.privomex.ui.view.JetEditText
import intentfilter.IntentFilterScheme
import loginmodel.LoginUiState
import resources.AuthStringRes
import resources.ResourceIds
import toast.Toaster
import uistate.SocialButtonsUiState
import validation.EmailValidator

/**
 * Wires the e-mail and password form of the login screen and reports what the user does through
 * [Callbacks].
 */
class LoginViewBinder(
    private val view: View,
    private val callbacks: Callbacks,
    private val intentFilterScheme: IntentFilterScheme,
    private val toaster: Toaster,
    val preFillEmail: String?,
) {
    interface Callbacks {
        fun onBackClicked()
        fun onFormEntryStarted()
        fun onAuthEvent(event: AuthEvent)
        fun onLoginWithEmail(username: String, password: String)
        fun onCreateAccountClicked()
        fun onForgotPasswordClicked()
    }

    private val emailField: JetEditText = view.findViewById(ResourceIds.edittext_email)
    private val passwordField: JetEditText = view.findViewById(ResourceIds.edittext_password)
    private val loginButton: Button = view.findViewById(ResourceIds.button_login)
    private val errorText: TextView = view.findViewById(ResourceIds.text_login_error)
    private val progress: View = view.findViewById(ResourceIds.progress_login)
    private val form: View = view.findViewById(ResourceIds.container_content)

    /**
     * Trimmed, so spaces typed around the address are neither checked nor sent; the password is
     * used exactly as typed.
     */
    val email: String get() = emailField.text.toString().trim()
    val password: String get() = passwordField.text.toString()

    init {
        view.findViewById<Toolbar>(ResourceIds.toolbar).apply {
            setTitle(AuthStringRes.auth_title_fragment_login)
            setNavigationOnClickListener { callbacks.onBackClicked() }
        }
        // A null or blank pre-fill leaves whatever the field already holds.
        if (!preFillEmail.isNullOrBlank()) emailField.text = preFillEmail
        // Fires on every focus gain of the e-mail field, not just the first; any once-only limit
        // lies with the receiver.
        emailField.editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) callbacks.onFormEntryStarted() }
        loginButton.setOnClickListener { submit() }
        view.findViewById<View>(ResourceIds.button_create_account).setOnClickListener { callbacks.onCreateAccountClicked() }
        view.findViewById<View>(ResourceIds.button_forgot_password).setOnClickListener { callbacks.onForgotPasswordClicked() }
    }

    private fun submit() {
        val context = view.context
        // Both fields are checked on every submit so both errors show at once, and the callback
        // fires only when neither field has an error. Example: a valid e-mail with an empty
        // password sets only the password error and sends nothing.
        emailField.error = if (EmailValidator.isValid(email)) null else context.getString(AuthStringRes.auth_label_form_error_invalid_email)
        passwordField.error = if (password.isNotEmpty()) null else context.getString(AuthStringRes.auth_label_form_error_password_mandatory)
        if (emailField.error == null && passwordField.error == null) callbacks.onLoginWithEmail(email, password)
    }

    fun bindSocialButtons(state: SocialButtonsUiState) {
        // Maps social-button state onto the same two panes: AlternateView shows progress, and
        // every other state shows the form.
        handleLoginUiState(if (state == SocialButtonsUiState.AlternateView) LoginUiState.Loading else LoginUiState.Form)
    }

    fun handleLoginUiState(state: LoginUiState) {
        val loading = state == LoginUiState.Loading
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        form.visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Null clears and hides the error; InvalidCredentials gets its own message, and every other
     * result gets the general login-failed text.
     */
    fun showError(error: LoginResult?) {
        val message = when (error) {
            null -> null
            LoginResult.InvalidCredentials -> view.context.getString(AuthStringRes.auth_label_error_login_invalid_credentials)
            else -> view.context.getString(AuthStringRes.auth_label_error_login_failed)
        }
        errorText.text = message
        errorText.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    fun setCredentials(username: String, password: String) {
        emailField.text = username
        passwordField.text = password
    }
}
