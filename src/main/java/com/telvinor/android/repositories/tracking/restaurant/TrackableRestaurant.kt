package com.telvinor.android.repositories.tracking.restaurant

import com.telvinor.android.repositories.enums.OrderMode

/**
 * A restaurant that can be described for analytics by its place in the list it was picked from.
 */
interface TrackableRestaurant {
    fun toTrackingRestaurant(
        orderMode: OrderMode,
        restaurantRank: Int,
        restaurantCount: Int,
        openRestaurantCount: Int
    ): TrackingRestaurant
}
