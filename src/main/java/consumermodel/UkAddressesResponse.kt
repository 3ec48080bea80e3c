package consumermodel

import kotlinx.serialization.Serializable

/**
 * The consumer's saved addresses (UK consumer API).
 */
@Serializable
data class UkAddressesResponse(
    val addresses: List<IntlAddress> = emptyList(),
)
