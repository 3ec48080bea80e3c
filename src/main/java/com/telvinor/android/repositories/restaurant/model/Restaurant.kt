package com.telvinor.android.repositories.restaurant.model

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import java.io.Serializable

/**
 * A restaurant as the order flow sees it: where it delivers and at what cost, and how it is paid.
 * [deliveryAreas] maps each delivery area id the restaurant serves to its costs.
 */
class Restaurant(
    restaurantId: String,
    val orderMode: OrderMode = OrderMode.DELIVERY_AND_PICKUP,
    val name: String = "",
    val address: String? = null,
    val logoImageUrl: String? = null,
    val headerImageUrl: String? = null,
    val deliveryAreas: Map<String, DeliveryDetails> = emptyMap(),
    val paymentMethods: LinkedHashMap<Int, PaymentMethodAbstract> = LinkedHashMap(),
    hasTipping: Boolean = false,
    val isProductNotesEnabled: Boolean = false
) : Serializable {
    val id: String = restaurantId
    val allowsTipping: Boolean = hasTipping
    val isProductNoteEnabled: Boolean get() = isProductNotesEnabled

    /**
     * The costs of delivering to the location's area; a subarea the restaurant does not list is
     * served at its parent area's costs. Null when the restaurant does not deliver there.
     */
    fun getDeliveryDetails(location: SelectedLocation?): DeliveryDetails? = when (location) {
        null -> null
        is SelectedLocation.Subarea -> deliveryAreas[location.deliveryAreaId] ?: deliveryAreas[location.parentDeliveryAreaId]
        else -> deliveryAreas[location.deliveryAreaId]
    }
}
