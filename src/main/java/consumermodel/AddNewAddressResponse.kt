package consumermodel

import kotlinx.serialization.Serializable

/**
 * The id the new address was saved under.
 */
@Serializable
data class AddNewAddressResponse(
    val addressId: Long,
)
