package com.renvalio.authorization.ui.guest.fragment.model

/** How guest registration ended well. */
sealed class SuccessEvent {
    object Completed : SuccessEvent()
}

/** A refusal the guest form shows. */
sealed class UiEvent {
    object UserExists : UiEvent()
    object InvalidEmail : UiEvent()
    object ConnectionError : UiEvent()
    object GenericError : UiEvent()
}

/** The guest form, or the progress view while the account is created. */
enum class GuestUiState { Form, Loading }
