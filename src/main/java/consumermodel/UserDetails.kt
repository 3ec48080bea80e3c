package consumermodel

import kotlinx.serialization.Serializable

/**
 * The signed-in consumer's details.
 */
@Serializable
data class UserDetails(
    val firstName: String? = null,
    val lastName: String? = null,
    val emailAddress: String? = null,
    val phoneNumber: String? = null,
)
