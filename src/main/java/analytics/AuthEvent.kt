/*
 * Declares the analytics events of the sign-in, forgot-password, delete-account, reset-password
 * and expired-link screens, each carrying the name that is logged for it. Forgot-password events
 * may add a data map and reset-password events a token. Object members are fixed events, while
 * classes take the values that differ per occurrence, such as a conversation id or field names.
 */
package analytics

/** Analytics events of the sign-in and create-account screens; [eventName] is what is logged. */
enum class AuthEvent(val eventName: String) {
    LOGIN_SCREEN_VIEW("login_screen_view"),
    LOGIN_FORM_START("login_form_start"),
    LOGIN_SUCCESS("login_success"),
    LOGIN_FAILED("login_failed"),
    SIGN_UP_SCREEN_VIEW("sign_up_screen_view"),
    SIGN_UP_FORM_START("sign_up_form_start"),
    SIGN_UP_SUCCESS("sign_up_success"),
    SIGN_UP_INVALID_EMAIL("sign_up_invalid_email"),
    SIGN_UP_INVALID_FIRST_NAME("sign_up_invalid_first_name"),
    SIGN_UP_INVALID_LAST_NAME("sign_up_invalid_last_name"),
    SIGN_UP_INVALID_PASSWORD("sign_up_invalid_password"),
    CAPTCHA_SCREEN_VIEW("captcha_screen_view"),
    /**
     * The logged captcha names end in _login or _create_account and drop the enum's ON_ wording.
     */
    CAPTCHA_SUCCESS_ON_LOGIN("captcha_success_login"),
    CAPTCHA_SUCCESS_ON_CREATE_ACCOUNT("captcha_success_create_account"),
    CAPTCHA_CANCEL_ON_LOGIN("captcha_cancel_login"),
    CAPTCHA_CANCEL_ON_CREATE_ACCOUNT("captcha_cancel_create_account"),
    CAPTCHA_VIEW_INFO_ON_LOGIN("captcha_view_info_login"),
    CAPTCHA_VIEW_INFO_ON_CREATE_ACCOUNT("captcha_view_info_create_account"),
}

/** Analytics events of the forgot-password screen. */
sealed class ForgotPasswordEvent(val eventName: String, val data: Map<String, Any?> = emptyMap()) {
    object ScreenViewed : ForgotPasswordEvent("forgot_password_screen_view")
    /**
     * The field names are joined with joinToString's default ", " separator, so {"email", "name"}
     * is logged as "email, name".
     */
    class FormStart(autoFilledFields: Set<String>) : ForgotPasswordEvent("forgot_password_form_start", mapOf("autofilled" to autoFilledFields.joinToString()))
    /**
     * A class rather than an object, so each click is a new instance even though it carries no
     * data.
     */
    class ResetPasswordClicked : ForgotPasswordEvent("forgot_password_submit")
    class FormError(invalidFields: Set<String>) : ForgotPasswordEvent("forgot_password_form_error", mapOf("invalid_fields" to invalidFields.joinToString()))
    class ResetEmailSent(conversationId: String) : ForgotPasswordEvent("forgot_password_email_sent", mapOf("conversation_id" to conversationId))
    class NoAccountFound(conversationId: String) : ForgotPasswordEvent("forgot_password_no_account", mapOf("conversation_id" to conversationId))
    class RequestFailed(conversationId: String) : ForgotPasswordEvent("forgot_password_failed", mapOf("conversation_id" to conversationId))
}

/** Analytics events of the delete-account screen. */
sealed class AnalyticsEvent(val eventName: String) {
    object ScreenView : AnalyticsEvent("delete_account_screen_view")
    object DeleteClicked : AnalyticsEvent("delete_account_confirm")
    object Deleted : AnalyticsEvent("delete_account_success")
}

/** Analytics events of the reset-password screen; the token tells the attempts apart. */
sealed class ResetPasswordEvent(val eventName: String, val token: String? = null) {
    /**
     * The screen-wide events pass no token, so their token stays null.
     */
    object ScreenView : ResetPasswordEvent("reset_password_screen_view")
    object FormStart : ResetPasswordEvent("reset_password_form_start")
    class ChangePasswordSuccess(token: String) : ResetPasswordEvent("reset_password_success", token)
    class InvalidToken(token: String) : ResetPasswordEvent("reset_password_invalid_token", token)
    class BreachedCredentials(token: String) : ResetPasswordEvent("reset_password_breached", token)
    class GenericError(token: String) : ResetPasswordEvent("reset_password_error", token)
}

/** Analytics events of the reset-link-expired screen. */
sealed class FpEvents(val eventName: String) {
    object ResetPasswordExpired : FpEvents("reset_password_expired_request_new")
}
