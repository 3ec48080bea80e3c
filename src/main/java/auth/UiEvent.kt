package auth

/**
 * The sign-in screens' events; [AuthMethod] is the way a user signs in or up.
 */
sealed class UiEvent {
    sealed class AuthMethod {
        object Email : AuthMethod()
        object Guest : AuthMethod()
        class Social(private val provider: Provider) : AuthMethod() {
            fun provider(): Provider = provider
        }

        enum class Provider { GOOGLE, FACEBOOK }
    }
}
