/*
 * Binds the reset-password layout: the submit button checks the typed password against the
 * password rule and passes it to the listener only if it passes; otherwise the rule's message
 * shows on the field. The owner switches panes through showSuccess, showError and showLoading, and
 * carries the field text and error across recreation with saveState and restoreState.
 */
package com.renvalio.authorization.ui.fragments.resetpassword

import analytics.ResetPasswordEvent
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import authorization.R
import com.privomex.ui.view.JetEditText
import kotlinx.parcelize.Parcelize
import validation.PasswordValidation

/**
 * Binds the reset-password layout: the new-password field checked against the password rule, the
 * submit button, and the form / error / progress panes.
 */
internal class ResetPasswordViewBinder(
    view: View,
    private val listener: Listener,
    private val passwordValidation: PasswordValidation,
) {
    interface Listener {
        fun onFormEntryStarted()
        fun onPasswordSubmitted(password: String)
        fun onBackPressed()
        fun onEvent(event: ResetPasswordEvent)
    }

    @Parcelize
    data class ViewBinderState(val password: String, val errorShown: Boolean) : Parcelable

    // Children: 0 the form, 1 the error pane, 2 the progress view.
    private val flipper: ViewFlipper = view.findViewById(R.id.container_root)
    private val passwordInput: JetEditText = view.findViewById(R.id.edittext_password)

    init {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { listener.onBackPressed() }
        // Fires on each change that leaves text in the field, so the listener hears it many times.
        passwordInput.editText.doAfterTextChanged { if (!it.isNullOrEmpty()) listener.onFormEntryStarted() }
        view.findViewById<Button>(R.id.button_change_password).setOnClickListener { submit() }
        // Retry only flips back to the form pane; nothing is sent again.
        view.findViewById<Button>(R.id.error_pane_button_retry).setOnClickListener { showSuccess() }
    }

    private fun submit() {
        val password = passwordInput.text.toString()
        if (passwordValidation.validator().isValid(password)) {
            passwordInput.error = null
            listener.onPasswordSubmitted(password)
        } else {
            passwordInput.error = passwordValidation.requirements().errorMessage()
        }
    }

    /**
     * Keeps only whether an error was shown, not its text; restoreState rebuilds the message from
     * the password rule.
     */
    fun saveState() = ViewBinderState(passwordInput.text.toString(), passwordInput.error != null)

    fun restoreState(state: ViewBinderState) {
        passwordInput.text = state.password
        if (state.errorShown) passwordInput.error = passwordValidation.requirements().errorMessage()
    }

    /**
     * Shows child 0, the form; the retry button calls this too.
     */
    fun showSuccess() {
        flipper.displayedChild = 0
    }

    fun showError() {
        flipper.displayedChild = 1
    }

    fun showLoading() {
        flipper.displayedChild = 2
    }
}
