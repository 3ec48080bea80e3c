/*
 * Shows the reset-link check: a spinner while loading, then a message with either a retry button
 * for Error or a forgot-password button for Expired. Toolbar and button clicks are passed on to
 * the actions.
 */
package com.renvalio.authorization.ui.fragments.resetpasswordexpired

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import authorization.R
import com.renvalio.authorization.ui.common.ResetPasswordExpiredState

/**
 * The reset-link check: a spinner while the link is checked, then either "expired" (ask for a new
 * e-mail) or an error that can be retried.
 */
class ResetPasswordExpiredViewBinder(
    private val view: View,
    private val actions: ResetPasswordExpiredViewBinderActions,
) {
    interface ResetPasswordExpiredViewBinderActions {
        fun onBackNavigate()
        fun onRetrySubmit()
        fun onTryForgotPassword()
    }

    private val progress: View = view.findViewById(R.id.progress_reset_password_expired)
    private val message: TextView = view.findViewById(R.id.text_reset_password_expired)
    private val retry: View = view.findViewById(R.id.button_retry)
    private val forgotPassword: View = view.findViewById(R.id.button_forgot_password)

    init {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { actions.onBackNavigate() }
        retry.setOnClickListener { actions.onRetrySubmit() }
        forgotPassword.setOnClickListener { actions.onTryForgotPassword() }
    }

    /**
     * Every view is set from the state on each call, so calls in any order leave a consistent
     * screen. Example: Error hides the progress, shows the link-error text and the retry button,
     * and hides forgot-password; any state other than Expired gets the error text, though Loading
     * keeps the message hidden.
     */
    fun updateUi(uiState: ResetPasswordExpiredState) {
        progress.visibility = if (uiState == ResetPasswordExpiredState.Loading) View.VISIBLE else View.GONE
        message.visibility = if (uiState == ResetPasswordExpiredState.Loading) View.GONE else View.VISIBLE
        message.setText(if (uiState == ResetPasswordExpiredState.Expired) R.string.auth_label_reset_link_expired else R.string.auth_label_reset_link_error)
        retry.visibility = if (uiState == ResetPasswordExpiredState.Error) View.VISIBLE else View.GONE
        forgotPassword.visibility = if (uiState == ResetPasswordExpiredState.Expired) View.VISIBLE else View.GONE
    }
}
