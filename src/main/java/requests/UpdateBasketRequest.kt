package requests

import kotlinx.serialization.Serializable

/**
 * Replaces a basket's service type and products.
 */
@Serializable
data class UpdateBasketRequest(
    val serviceType: String,
    val products: List<BasketProduct> = emptyList(),
)
