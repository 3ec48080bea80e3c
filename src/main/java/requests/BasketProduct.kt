package requests

import kotlinx.serialization.Serializable

/**
 * A product line of a basket: the menu product, how many, and the chosen modifiers.
 */
@Serializable
data class BasketProduct(
    val productId: String,
    val quantity: Int = 1,
    val modifierIds: List<String> = emptyList(),
)
