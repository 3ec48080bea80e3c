package responses

import com.renvalio.ordersapi.data.remote.model.AdjustmentResponse
import com.renvalio.ordersapi.data.remote.model.BasketInfoItemRestrictionResponse
import kotlinx.serialization.Serializable

/**
 * A basket as the basket service keeps it: its products priced from the menu, its charges besides
 * delivery (service fee, bag fee, deposit, small order fee), and its totals.
 */
@Serializable
data class BasketResponse(
    val basketId: String,
    val restaurantSeoName: String,
    val restaurantInfoUrl: String? = null,
    val serviceType: String,
    /** The note to the restaurant and what to do with an unavailable product (a SubstitutionPreference's name), as kept. */
    val note: String? = null,
    val substitutionPreference: String? = null,
    val products: List<Product> = emptyList(),
    val participants: List<Participant> = emptyList(),
    val subtotal: Double = 0.0,
    val deliveryFee: Double = 0.0,
    val adjustments: List<AdjustmentResponse> = emptyList(),
    val total: Double = 0.0,
    val minimumOrderValue: Double = 0.0,
    val isMinimumOrderValueMet: Boolean = true,
    /** A group basket's item limit (the most items it may hold); null when it has none. */
    val maxItems: Int? = null,
) {
    /** A basket with participants is a group order. */
    val isGroupOrder: Boolean get() = participants.isNotEmpty()

    @Serializable
    data class Product(
        val basketProductId: String,
        val productId: String,
        val name: String,
        val quantity: Int,
        val unitPrice: Double,
        val totalPrice: Double,
        val modifierIds: List<String> = emptyList(),
        /** What restricts its sale, e.g. alcohol (an age check before checkout). */
        val restrictions: List<BasketInfoItemRestrictionResponse> = emptyList(),
    )

    @Serializable
    data class Participant(
        val participantId: String,
        val name: String? = null,
        val isHost: Boolean = false,
    )
}
