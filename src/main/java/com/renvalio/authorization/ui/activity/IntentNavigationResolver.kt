/*
 * Chooses the account-flow screen to open from the launching intent, then navigates there with a
 * copy of the intent's extras as arguments. A reset token, taken from the extra or from the link
 * path, wins over the destination extra. An unknown or missing destination returns without
 * navigating, so the graph's start screen stays.
 */
package com.renvalio.authorization.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import resources.ResourceIds
import javax.inject.Inject

/**
 * Opens the screen of the account flow that the launching intent asks for: a password-reset link
 * (`.../password-resets/{token}` or extra INTENT_EXTRA_PASSWORD_RESET_TOKEN), a screen named by
 * extra [EXTRA_DESTINATION]; otherwise the graph's start (log in) stays.
 */
class IntentNavigationResolver @Inject constructor() {
    fun navigate(intent: Intent, navController: NavController) {
        // Copies the extras, so the token can be added without changing the intent's own Bundle.
        val args = Bundle(intent.extras ?: Bundle())
        // Example: the path /en/password-resets/abc123 splits into [en, password-resets, abc123],
        // which gives the token abc123. If password-resets is the last segment, getOrNull returns
        // null and no token is found.
        val resetToken = args.getString(EXTRA_RESET_TOKEN)
            ?: intent.data?.pathSegments?.let { segments ->
                segments.indexOf("password-resets").takeIf { it >= 0 }?.let { segments.getOrNull(it + 1) }
            }
        val destination = when {
            resetToken != null -> ResourceIds.resetPasswordFragment.also { args.putString(EXTRA_RESET_TOKEN, resetToken) }
            intent.getStringExtra(EXTRA_DESTINATION) == DESTINATION_CREATE_ACCOUNT -> ResourceIds.createAccountFragment
            intent.getStringExtra(EXTRA_DESTINATION) == DESTINATION_FORGOT_PASSWORD -> ResourceIds.forgotPasswordFragment
            intent.getStringExtra(EXTRA_DESTINATION) == DESTINATION_GUEST_REGISTRATION -> ResourceIds.guestRegistrationFragment
            intent.getStringExtra(EXTRA_DESTINATION) == DESTINATION_DELETE_ACCOUNT -> ResourceIds.deleteAccountFragment
            intent.getStringExtra(EXTRA_DESTINATION) == DESTINATION_ACCOUNT_INFO -> ResourceIds.accountInfoFragment
            intent.getStringExtra(EXTRA_DESTINATION) == DESTINATION_CHANGE_PASSWORD -> ResourceIds.changePasswordFragment
            else -> return
        }
        // Skips navigating when the chosen screen is already the current one, so handling the
        // intent again there does not push a second copy onto the back stack.
        if (navController.currentDestination?.id != destination) navController.navigate(destination, args)
    }

    companion object {
        const val EXTRA_RESET_TOKEN = "INTENT_EXTRA_PASSWORD_RESET_TOKEN"
        const val EXTRA_DESTINATION = "key.account.destination"
        const val DESTINATION_CREATE_ACCOUNT = "create_account"
        const val DESTINATION_FORGOT_PASSWORD = "forgot_password"
        const val DESTINATION_GUEST_REGISTRATION = "guest_registration"
        const val DESTINATION_DELETE_ACCOUNT = "delete_account"
        const val DESTINATION_ACCOUNT_INFO = "account_info"
        const val DESTINATION_CHANGE_PASSWORD = "change_password"
    }
}
