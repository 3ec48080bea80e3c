package consumermodel

import kotlinx.serialization.Serializable

/**
 * A consumer's saved address (international consumer API).
 */
@Serializable
data class IntlAddress(
    val addressId: Long? = null,
    val addressName: String = "",
    val line1: String? = null,
    val line2: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val isDefault: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
