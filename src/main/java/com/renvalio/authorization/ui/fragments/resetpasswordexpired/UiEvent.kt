package com.renvalio.authorization.ui.fragments.resetpasswordexpired

/** Where the reset-link-expired screen goes next: the link still works, so on to the new password. */
sealed class UiEvent {
    data class NavigateToResetPassword(val email: String) : UiEvent()
}
