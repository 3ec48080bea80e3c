package com.renvalio.authorization.ui.fragments.resetpasswordsuccess

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import authorization.R

/**
 * The password-changed screen: a signed-in user is done here, anyone else goes on to log in with the
 * new password.
 */
class ResetPasswordSuccessViewBinder(
    view: View,
    private val actions: ResetPasswordSuccessViewBinderActions,
    isUserLoggedIn: Boolean,
) {
    interface ResetPasswordSuccessViewBinderActions {
        fun onBackNavigate()
        fun onComplete()
        fun onTryLogin()
    }

    init {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { actions.onBackNavigate() }
        view.findViewById<Button>(R.id.button_reset_password_success).apply {
            setText(if (isUserLoggedIn) R.string.auth_button_done else R.string.auth_button_log_in)
            setOnClickListener { if (isUserLoggedIn) actions.onComplete() else actions.onTryLogin() }
        }
    }
}
