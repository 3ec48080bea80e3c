/*
 * Turns each list restaurant of the web service into a RestaurantListItem. Text fields are parsed
 * into numbers, cuisine ids and opening statuses, and there is one sorting value for each way the
 * list can be sorted. The list position becomes the rank for both best-match sorts.
 * FreeDeliveryFromConverter gives the order value from which delivery is free, using the same cost
 * ranges that give the lowest delivery cost.
 */
package com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist

import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.SortingValue
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import java.math.BigDecimal
import javax.inject.Inject

/** The web service's restaurants as list items; the service's order is the best match. */
class RestaurantListItemLegacyConverter @Inject constructor(
    private val freeDeliveryFromConverter: FreeDeliveryFromConverter
) {
    /**
     * mapIndexed ranks the first restaurant 0, so a lower best-match value means a better match.
     * An empty list gives an empty list.
     */
    fun convert(restaurants: List<RestaurantListItemLegacy>): List<RestaurantListItem> =
        restaurants.mapIndexed { rank, it -> convert(it, rank) }

    /**
     * Lat/lng text that does not parse becomes a null coordinate. Cuisine ids are split on commas,
     * and entries that are not integers are dropped: " 1, 4,x" gives [1, 4].
     */
    fun convert(item: RestaurantListItemLegacy, rank: Int): RestaurantListItem {
        // A rating that does not parse as a number gives 0, which is then used for both the rating
        // and the REVIEW sorting value.
        val rating = item.rating.toFloatOrNull() ?: 0F
        // The cost of the range with the lowest minimum, which is the cost at the smallest order
        // value. Ranges (0 → 2.50, 20 → 0) give 2.50. No ranges give 0, and ties keep the first
        // range listed.
        val deliveryCost = item.deliveryCosts.minByOrNull { it.minimum }?.cost ?: BigDecimal.ZERO
        // The DISCOUNTS sorting value is 1.0 or 0.0, so sorting on it groups restaurants with
        // discounts together. POPULARITY uses the rating count.
        return RestaurantListItem(
            id = item.id,
            name = item.name,
            orderMode = OrderMode.getValue(item.orderMode),
            logoImageUrl = item.logoUrl,
            address = Address(
                street = item.street,
                city = item.city,
                postcode = item.postcode,
                latitude = item.latitude.toDoubleOrNull(),
                longitude = item.longitude.toDoubleOrNull()
            ),
            headerImageUrl = item.headerUrl,
            cuisineIds = item.cuisines.split(',').mapNotNull { it.trim().toIntOrNull() },
            hasDiscounts = item.hasDiscounts,
            hasStampCards = item.hasStampCards,
            estimatedDeliveryTime = item.estimatedDeliveryTime,
            rating = rating,
            ratingCount = item.ratingCount,
            isOnline = item.isOnline,
            deliveryOpeningStatus = item.deliveryStatus.toOpeningStatus(),
            pickupOpeningStatus = item.pickupStatus.toOpeningStatus(),
            isNew = item.isNew,
            deliveryOpeningTime = item.deliveryOpeningTime,
            pickupOpeningTime = item.pickupOpeningTime,
            sortingValues = linkedMapOf(
                SortingValue.BEST_MATCH_DELIVERY to rank.toDouble(),
                SortingValue.BEST_MATCH_PICKUP to rank.toDouble(),
                SortingValue.ESTIMATED_DELIVERY_TIME to item.estimatedDeliveryTime.toDouble(),
                SortingValue.MINIMAL_ORDER to item.minimumOrder.toDouble(),
                SortingValue.DELIVERY_COST to deliveryCost.toDouble(),
                SortingValue.REVIEW to rating.toDouble(),
                SortingValue.POPULARITY to item.ratingCount.toDouble(),
                SortingValue.DISCOUNTS to if (item.hasDiscounts) 1.0 else 0.0
            ),
            minimumOrderCosts = item.minimumOrder,
            minimumDeliveryCosts = deliveryCost,
            slug = item.slug,
            minimumDeliveryCostFrom = freeDeliveryFromConverter.convert(item.deliveryCosts)
        )
    }

    /**
     * Matches a constant name ignoring case and surrounding spaces, so " open " gives OPEN. Any
     * text that names no constant gives CLOSED.
     */
    private fun String.toOpeningStatus() =
        OpeningStatus.values().firstOrNull { it.name.equals(trim(), ignoreCase = true) } ?: OpeningStatus.CLOSED
}
