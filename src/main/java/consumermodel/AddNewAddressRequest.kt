package consumermodel

import kotlinx.serialization.Serializable

/**
 * An address to save for the consumer.
 */
@Serializable
data class AddNewAddressRequest(
    val address: IntlAddress,
)
