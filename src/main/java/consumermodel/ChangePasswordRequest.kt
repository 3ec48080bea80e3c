package consumermodel

import kotlinx.serialization.Serializable

/**
 * A password change: the current password and the new one.
 */
@Serializable
data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
)
