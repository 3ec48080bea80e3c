package sociallogin

/** Progress of a sign-in through a social provider. */
sealed class SocialLoginState {
    object Started : SocialLoginState()
}
