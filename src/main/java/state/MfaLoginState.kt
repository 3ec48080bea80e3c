package state

/** The MFA code screen: its form, or waiting for the server. */
sealed class MfaLoginState {
    object Form : MfaLoginState()
    object Loading : MfaLoginState()
}
