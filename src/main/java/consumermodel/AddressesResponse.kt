package consumermodel

import kotlinx.serialization.Serializable

/**
 * The consumer's saved addresses.
 */
@Serializable
data class AddressesResponse(
    val addresses: List<IntlAddress> = emptyList(),
)
