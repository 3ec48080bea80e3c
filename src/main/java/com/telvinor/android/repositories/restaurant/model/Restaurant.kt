package com.telvinor.android.repositories.restaurant.model

import com.telvinor.android.domain.config.model.PolygonStatus
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.time.Availability
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * A restaurant as the order flow sees it: where it delivers and at what cost, and how it is paid.
 * [deliveryAreas] maps each delivery area id the restaurant serves to its costs.
 */
class Restaurant(
    restaurantId: String,
    val orderMode: OrderMode = OrderMode.DELIVERY_AND_PICKUP,
    val name: String = "",
    val address: Address = Address(),
    val logoImageUrl: String? = null,
    val headerImageUrl: String? = null,
    val deliveryAreas: Map<String, DeliveryDetails> = emptyMap(),
    val paymentMethods: LinkedHashMap<Int, PaymentMethodAbstract> = LinkedHashMap(),
    hasTipping: Boolean = false,
    val isProductNotesEnabled: Boolean = false,
    val availability: Availability = Availability(),
    val tipDistributionPolicy: TipDistributionPolicy = TipDistributionPolicy.DIRECTLY_TO_COURIER,
    val franchise: String? = null,
    val info: String? = null,
    val rating: Float = 0F,
    val ratingCount: Int = 0,
    val polygonStatus: PolygonStatus = PolygonStatus.NO_POLYGON,
    val distance: Double = 0.0,
    val hasFoodTracker: Boolean = false,
    val isOnline: Boolean = false,
    val smileyId: String? = null
) : Serializable {
    private val closedAt = HashMap<Pair<Long, OrderMode>, Boolean>()

    val id: String = restaurantId
    val allowsTipping: Boolean = hasTipping
    val isProductNoteEnabled: Boolean get() = isProductNotesEnabled

    /** The opening statuses the backend gave with the restaurant; null when it gave none. */
    var deliveryOpeningStatus: OpeningStatus? = null
        private set
    var pickupOpeningStatus: OpeningStatus? = null
        private set

    fun updateOpeningStatus(deliveryOpeningStatus: OpeningStatus, pickupOpeningStatus: OpeningStatus) {
        this.deliveryOpeningStatus = deliveryOpeningStatus
        this.pickupOpeningStatus = pickupOpeningStatus
    }

    /**
     * The costs of delivering to the location's area; a subarea the restaurant does not list is
     * served at its parent area's costs. A postcode location without an area id (the menu link's)
     * is served at its postcode's area. Null when the restaurant does not deliver there.
     */
    fun getDeliveryDetails(location: SelectedLocation?): DeliveryDetails? = when (location) {
        null -> null
        is SelectedLocation.Subarea -> deliveryAreas[location.deliveryAreaId] ?: deliveryAreas[location.parentDeliveryAreaId]
        is SelectedLocation.Postcode -> deliveryAreas[location.deliveryAreaId.ifEmpty { location.postcode.orEmpty().replace(" ", "").uppercase(Locale.ROOT) }]
    }

    /**
     * Whether the restaurant takes no orders of this mode at this time (to the minute); a restaurant
     * that both delivers and lets pick up is open when either is.
     */
    fun isClosed(time: Calendar, orderMode: OrderMode): Boolean = closedAt.getOrPut(time.timeInMillis / 60_000 to orderMode) {
        val times = when (orderMode) {
            OrderMode.DELIVERY -> availability.deliveryTimes
            OrderMode.PICKUP, OrderMode.DINE_IN -> availability.pickupTimes
            OrderMode.DELIVERY_AND_PICKUP -> availability.deliveryTimes + availability.pickupTimes
        }
        times.none { it.contains(time) }
    }

    fun isOpen(time: Calendar, orderMode: OrderMode): Boolean = !isClosed(time, orderMode)

    /**
     * The times an order of this mode can be placed for, "HH:mm" to the time in milliseconds: every
     * quarter of an hour from the next one on while the restaurant is open, for the rest of the day
     * and on past midnight while it stays open.
     */
    fun getPossibleOrderTimes(time: Calendar, orderMode: OrderMode): Map<String, Long> {
        val times = LinkedHashMap<String, Long>()
        val slot = (time.clone() as Calendar).apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, ORDER_TIME_STEP - get(Calendar.MINUTE) % ORDER_TIME_STEP)
        }
        val day = time.get(Calendar.DAY_OF_YEAR)
        repeat(24 * 60 / ORDER_TIME_STEP) {
            val open = isOpen(slot, orderMode)
            if (!open && slot.get(Calendar.DAY_OF_YEAR) != day) return times
            if (open) times[String.format(Locale.ROOT, "%02d:%02d", slot.get(Calendar.HOUR_OF_DAY), slot.get(Calendar.MINUTE))] = slot.timeInMillis
            slot.add(Calendar.MINUTE, ORDER_TIME_STEP)
        }
        return times
    }

    /**
     * Delivery at [time]: OPEN while it delivers then, PREORDER when it delivers later on (an
     * order can be placed for one of [getPossibleOrderTimes]), CLOSED otherwise.
     */
    fun getDeliveryOpeningStatus(time: Calendar): OpeningStatus = when {
        isOpen(time, OrderMode.DELIVERY) -> OpeningStatus.OPEN
        getPossibleOrderTimes(time, OrderMode.DELIVERY).isNotEmpty() -> OpeningStatus.PREORDER
        else -> OpeningStatus.CLOSED
    }

    /** The address for display: "street number, postcode city", the postcode left out unless [withPostcode]; "" when it has none. */
    fun getFormattedAddress(withPostcode: Boolean): String = listOf(
        listOf(address.street, address.houseNumber).filter(String::isNotBlank).joinToString(" "),
        listOf(if (withPostcode) address.postcode else "", address.city).filter(String::isNotBlank).joinToString(" ")
    ).filter(String::isNotEmpty).joinToString(", ")

    /** Whether the restaurant takes the payment method with this id. */
    fun hasPaymentMethod(id: Int): Boolean = paymentMethods.containsKey(id)

    /** The restaurant's rating in stars. */
    val ratingStars: Float get() = rating

    /** Forgets the opening checks made, for an answer kept from earlier. */
    fun clearCache() = closedAt.clear()

    private companion object {
        const val ORDER_TIME_STEP = 15
    }
}
