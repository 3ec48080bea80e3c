/*
 * Holds one restaurant's list-level data and derives display and tracking values from it. Opening
 * times are picked by order mode, and cuisine names are joined for one language. The promotion
 * state combines two private flags and is read only through isPromoted(); withPromotedVisible
 * changes the visibility flag on a copy. The tracking record uses English cuisine names capped at
 * three, and reports the minimum order value as zero unless the mode is delivery.
 */
package com.telvinor.android.repositories.restaurant.model

import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.config.model.PolygonStatus
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.PaymentMethodType
import com.telvinor.android.repositories.enums.SortingValue
import com.telvinor.android.repositories.restaurant.RestaurantModel
import com.telvinor.android.repositories.tracking.restaurant.TrackableRestaurant
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurant
import java.math.BigDecimal

/**
 * hasSodexo is computed from paymentMethods only when the object is built, so a copy that changes
 * paymentMethods keeps the earlier hasSodexo unless that field is passed too. The dine-in distance
 * defaults to Int.MAX_VALUE, so a missing distance sorts as farthest.
 */
data class RestaurantListItem(
    val id: String,
    val name: String,
    val orderMode: OrderMode,
    val franchise: String? = null,
    val logoImageUrl: String,
    val address: Address,
    val headerImageUrl: String,
    val polygonStatus: PolygonStatus = PolygonStatus.NO_POLYGON,
    val isFavorite: Boolean = false,
    val cuisineIds: List<Int> = emptyList(),
    val hasDiscounts: Boolean = false,
    val hasStampCards: Boolean = false,
    val estimatedDeliveryTime: Int = 0,
    val rating: Float = 0F,
    val ratingCount: Int = 0,
    val hasFoodTracker: Boolean = false,
    val distance: Double = 0.0,
    val isOnline: Boolean = false,
    override val deliveryOpeningStatus: OpeningStatus,
    override val pickupOpeningStatus: OpeningStatus,
    val isTip: Boolean = false,
    val isNew: Boolean = false,
    private val isPromoted: Boolean = false,
    private val isPromotedVisible: Boolean = false,
    val paymentMethods: List<Int> = emptyList(),
    val deliveryOpeningTime: String = "",
    val pickupOpeningTime: String = "",
    val cuisinesList: List<Cuisine> = emptyList(),
    val sortingValues: LinkedHashMap<SortingValue, Double> = linkedMapOf(),
    val minimumOrderCosts: BigDecimal = BigDecimal(0.00),
    val minimumDeliveryCosts: BigDecimal = BigDecimal(0.00),
    val supportsDineIn: Boolean = false,
    val imageType: Int = 0,
    val dineInDistanceFromUserLocationMetres: Int = Int.MAX_VALUE,
    val isAvailableForDineIn: Boolean = false,
    val hasSodexo: Boolean = paymentMethods.contains(PaymentMethodType.SODEXO.id),
    val slug: String = "",
    val minimumDeliveryCostFrom: BigDecimal
) : RestaurantModel, TrackableRestaurant {
    // Promoted only counts when the promotion is also visible
    fun isPromoted(): Boolean = isPromoted && isPromotedVisible

    fun getOpeningTime(orderMode: OrderMode): String? {
        // Delivery has its own opening time, while pickup and dine-in share pickupOpeningTime; any
        // other mode gives null.
        return when (orderMode) {
            OrderMode.DELIVERY -> deliveryOpeningTime
            OrderMode.PICKUP, OrderMode.DINE_IN -> pickupOpeningTime
            else -> null
        }
    }

    fun getSubCuisinesText(currentLanguage: Language, countLimit: Int): String {
        // Names missing for the language are dropped before the limit is applied, so the limit
        // counts only named cuisines. For example, cuisines A, B and C, where B has no name in the
        // language, with a limit of 2 give "A, C".
        return cuisinesList.mapNotNull { it.name[currentLanguage] }
            .take(countLimit)
            .joinToString(", ")
    }

    // Since this is a data class copy, the caller gets a new item and this instance stays
    // unchanged.
    fun withPromotedVisible(visible: Boolean) = copy(isPromotedVisible = visible)

    override fun toTrackingRestaurant(
        orderMode: OrderMode,
        restaurantRank: Int,
        restaurantCount: Int,
        openRestaurantCount: Int
    ) = TrackingRestaurant(
        id = id,
        name = name,
        cuisine = getSubCuisinesText(Language.EN, 3),
        averageRating = rating.toString(),
        reviewCount = ratingCount.toString(),
        openingStatus = getOpeningStatus(orderMode).name,
        headerImageType = mapHeaderImageType(imageType),
        listIndex = restaurantRank,
        totalRestaurantsAvailable = restaurantCount,
        totalRestaurantsOpen = openRestaurantCount,
        minOrderValue = if (orderMode == OrderMode.DELIVERY) minimumOrderCosts.toString() else BigDecimal.ZERO.toString()
    )
}
