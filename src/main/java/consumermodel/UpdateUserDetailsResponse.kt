package consumermodel

import kotlinx.serialization.Serializable

/**
 * The consumer's details after an update.
 */
@Serializable
data class UpdateUserDetailsResponse(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
)
