/*
 * Describes the create-account screen's outcomes: RegisterInputCredentials carries form values
 * back to the fields, and each CreateAccountDestination subtype is one next step the view model
 * publishes, some carrying the data that step needs.
 */
package com.renvalio.authorization.ui.fragments.createaccount.model

import authentication.LoginResult

/** Values to put back in the create-account form. */
data class RegisterInputCredentials(val email: String, val password: String?, val name: String?, val lastName: String?)

/** Where the create-account screen goes next. */
sealed class CreateAccountDestination {
    /**
     * The form's submission; the view model keeps it so a captcha answer can reuse its e-mail and
     * password.
     */
    data class CreateAccount(
        val email: String,
        val password: String,
        val name: String,
        val lastName: String,
        val isOptedInToMarketing: Boolean,
    ) : CreateAccountDestination()

    data class ChallengeRequired(val challenge: String) : CreateAccountDestination()
    data class Mfa(val mfaToken: String, val mfaTarget: String) : CreateAccountDestination()
    data class AutoLoginSuccess(val autoLogin: LoginResult.Success) : CreateAccountDestination()
    object CreateAccountSuccess : CreateAccountDestination()
    object SendActivityResult : CreateAccountDestination()
    object NavigateToLogin : CreateAccountDestination()
    object UserExists : CreateAccountDestination()
    object RegistrationError : CreateAccountDestination()
    object RegistrationFailed : CreateAccountDestination()
}
