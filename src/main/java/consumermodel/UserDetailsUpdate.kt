package consumermodel

import kotlinx.serialization.Serializable

/**
 * The consumer details to change; null fields stay as they are.
 */
@Serializable
data class UserDetailsUpdate(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
)
