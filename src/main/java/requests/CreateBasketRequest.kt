package requests

import kotlinx.serialization.Serializable

/**
 * A new basket for a restaurant's menu and service type ("delivery" or "collection").
 */
@Serializable
data class CreateBasketRequest(
    val restaurantSeoName: String,
    val menuGroupId: String? = null,
    val serviceType: String,
    val products: List<BasketProduct> = emptyList(),
)
