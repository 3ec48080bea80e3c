package uistate

/** Which flow a shared screen (captcha, MFA) serves. */
enum class AuthMode { LOGIN, CREATE_ACCOUNT }

/** Whether a form shows itself or the view that stands in while social sign-in runs. */
enum class SocialButtonsUiState { Form, AlternateView }

/** The create-account screen: the form, or the progress view once submitted. */
sealed class CreateAccountUiState {
    object FormState : CreateAccountUiState()
    object SubmittedState : CreateAccountUiState()
}
