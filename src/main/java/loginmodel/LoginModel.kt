package loginmodel

/** Credentials to put back in the login form. */
data class InputCredentials(val username: String, val password: String)

/** Where the login screen goes next. */
sealed class LoginDestination {
    data class LoginWithCredentials(val username: String, val password: String, val challengeAnswer: String?) : LoginDestination()
    data class ChallengeRequired(val challenge: String) : LoginDestination()
    data class MfaRequired(val mfaToken: String, val mfaTarget: String) : LoginDestination()
    object Finish : LoginDestination()
}

/** The login form: editable, or waiting for the server. */
enum class LoginUiState { Form, Loading }
