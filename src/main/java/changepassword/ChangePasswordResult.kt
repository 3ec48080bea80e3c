package changepassword

/** How setting a new password through a reset link ended; [value] is the link's token. */
sealed class ChangePasswordResult {
    abstract val value: String

    data class Success(override val value: String) : ChangePasswordResult()
    data class InvalidToken(override val value: String) : ChangePasswordResult()
    data class BreachedCredentials(override val value: String) : ChangePasswordResult()
    data class GenericError(override val value: String) : ChangePasswordResult()
}
