package com.renvalio.authorization.ui.fragments.resetpassword

/** Where the reset-password screen goes next. */
sealed class UiEvent {
    object NavigateToSuccess : UiEvent()
    object NavigateToExpired : UiEvent()
}
