package com.renvalio.authorization.ui.fragments.mfa

/** What the MFA code screen does with the server's answer. */
sealed class MfaUiEvent {
    object Success : MfaUiEvent()
    object FieldError : MfaUiEvent()
    object NetworkError : MfaUiEvent()
}

/** Analytics events of the MFA code screen. */
sealed class MfaAnalytics(val eventName: String) {
    object ScreenViewed : MfaAnalytics("mfa_screen_view")
    object CodeSubmitted : MfaAnalytics("mfa_code_submit")
    object CodeRejected : MfaAnalytics("mfa_code_rejected")
}
