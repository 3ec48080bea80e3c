package authapi

/** A sign-in the account flow asks the host's view model to make. */
sealed class LoginRequest {
    data class Credentials(val username: String, val password: String, val challengeAnswer: String?) : LoginRequest()
}
