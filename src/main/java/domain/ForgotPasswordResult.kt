package domain

/** How a request for a reset e-mail ended; [conversationId] ties its analytics events together. */
sealed class ForgotPasswordResult {
    abstract val conversationId: String

    data class Success(override val conversationId: String, val email: String) : ForgotPasswordResult()
    data class NoAccount(override val conversationId: String) : ForgotPasswordResult()
    data class Failure(override val conversationId: String) : ForgotPasswordResult()
}
