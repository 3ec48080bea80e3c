/*
 * Builds the domain Restaurant from a RestaurantDataCheckoutLegacy object by copying its fields
 * one to one. The four delivery and pickup time lists are first grouped into an Availability.
 * After construction, the legacy delivery and pickup opening statuses are applied through
 * updateOpeningStatus, so the returned object carries them as well.
 */
package com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout

import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.time.Availability

import javax.inject.Inject

class RestaurantDataCheckoutLegacyConverter @Inject constructor() {
    fun convertRestaurant(restaurantLegacy: RestaurantDataCheckoutLegacy): Restaurant {
        val availability = Availability(
            deliveryTimes = restaurantLegacy.deliveryTimes,
            pickupTimes = restaurantLegacy.pickupTimes,
            deliveryExceptionTimes = restaurantLegacy.deliveryExceptionTimes,
            pickupExceptionTimes = restaurantLegacy.pickupExceptionTimes
        )
        // Most fields keep their names, but some are renamed on the way. For example, id becomes
        // restaurantId, restaurantInfo becomes info, allowsTipping becomes hasTipping and
        // isProductNoteEnabled becomes isProductNotesEnabled.
        val restaurant = Restaurant(
            restaurantId = restaurantLegacy.id,
            orderMode = restaurantLegacy.orderMode,
            name = restaurantLegacy.name,
            franchise = restaurantLegacy.franchise,
            info = restaurantLegacy.restaurantInfo,
            rating = restaurantLegacy.rating,
            ratingCount = restaurantLegacy.ratingCount,
            address = restaurantLegacy.address,
            logoImageUrl = restaurantLegacy.logoImageUrl,
            headerImageUrl = restaurantLegacy.headerImageUrl,
            deliveryAreas = restaurantLegacy.deliveryAreas,
            availability = availability,
            paymentMethods = restaurantLegacy.paymentMethods,
            hasTipping = restaurantLegacy.allowsTipping,
            polygonStatus = restaurantLegacy.polygonStatus,
            distance = restaurantLegacy.distance,
            hasFoodTracker = restaurantLegacy.hasFoodTracker,
            isOnline = restaurantLegacy.isOnline,
            tipDistributionPolicy = restaurantLegacy.tipDistributionPolicy,
            isProductNotesEnabled = restaurantLegacy.isProductNoteEnabled,
            smileyId = restaurantLegacy.smileyId
        )
        // Opening statuses go in through this call rather than through the constructor. It has to
        // run before the return so that the caller receives the legacy delivery and pickup
        // statuses.
        restaurant.updateOpeningStatus(
            deliveryOpeningStatus = restaurantLegacy.deliveryOpeningStatus,
            pickupOpeningStatus = restaurantLegacy.pickupOpeningStatus
        )

        return restaurant
    }
}
