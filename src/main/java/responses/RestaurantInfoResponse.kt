package responses

import kotlinx.serialization.Serializable

/**
 * The restaurant behind a basket, read from the basket's restaurant info address.
 */
@Serializable
data class RestaurantInfoResponse(
    val id: String,
    val seoName: String,
    val name: String,
    val isOpen: Boolean = false,
)
