package consumermodel

import kotlinx.serialization.Serializable

/**
 * The signed-in consumer's details (UK consumer API).
 */
@Serializable
data class UkUserDetails(
    val firstName: String? = null,
    val lastName: String? = null,
    val emailAddress: String? = null,
    val phoneNumber: String? = null,
)
