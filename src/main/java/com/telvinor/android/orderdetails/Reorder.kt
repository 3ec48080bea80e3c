/*
 * Decides a reorder's outcome and posts it to reorderResult. An age-restricted order first asks
 * for consent and stops there. Other non-dine-in orders succeed at once. Dine-in orders look up
 * the user's location and fall back to pickup when the location is unknown or not near the
 * restaurant.
 */
package com.telvinor.android.orderdetails

import android.location.Location

import com.telvinor.android.ageverification.uimodel.AgeVerificationDetailsUiModel
import com.telvinor.android.orderdetails.uimodel.ReorderUiModel
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.userlocation.UserLocationSuccess
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public suspend fun OrderDetailsViewModel.performReorder(
    scope: CoroutineScope,
    ignoreMenuRules: Boolean,
    ignoreProductAvailability: Boolean,
    reorderData: ReorderData
) {
    // Fetch the age restriction for the product with the highest age in the order
    // and ask for consent if one is found
    if (!ignoreMenuRules) {
        // Comparing with true treats a failed or null result the same as a disabled check.
        if (successValue(isAgeVerificationEnabled.execute()) == true) {
            val restaurantId = args.restaurantId
            if (restaurantId != null) {
                // maxByOrNull picks the highest age, so restrictions of 16 and 18 yield the 18
                // entry. An empty or unsuccessful result gives null, and the reorder carries on.
                val productAgeRestriction = successValue(
                    getOrderAgeRestrictions.execute(
                        GetAgeRestrictionsForOrder.Parameters(orderId = args.orderId)
                    )
                )?.maxByOrNull { it.age }
                if (productAgeRestriction != null) {
                    val ageVerificationDetails = AgeVerificationDetailsUiModel(
                        restaurantId = restaurantId,
                        productId = productAgeRestriction.productId
                    )
                    mutable(reorderResult).postValue(
                        ReorderUiModel.ConsentRequired(
                            consentRequiredUiModel = consentRequiredUiMapper.mapToUiModel(
                                productAgeRestriction.age,
                                ageVerificationDetails
                            )
                        )
                    )
                    return
                }
            }
        }
    }

    // Only dine-in needs a location check; every other mode succeeds with its data unchanged,
    // before any coroutine starts.
    if (reorderData.orderMode != OrderMode.DINE_IN) {
        mutable(reorderResult).postValue(ReorderUiModel.Success(reorderData))
        return
    }

    // The lookup runs in the caller's scope, so this function returns before the dine-in result is
    // posted.
    scope.launch {
        // Uses the last successful location first, and asks for a current one only when that is
        // null, keeping it only on UserLocationSuccess.
        val userLocation = locationProvider.getLastSuccessfulLocation()
            ?: locationProvider.getCurrentLocation().let { if (it is UserLocationSuccess) it.location else null }
        val restaurantLocation = Location("restaurantLocation").apply {
            latitude = reorderData.restaurantLatitude
            longitude = reorderData.restaurantLongitude
        }
        // With no location, or one outside the restaurant, the order becomes pickup; within range
        // the dine-in data is kept.
        val resultReorderData = when {
            userLocation == null -> reorderData.copy(orderMode = OrderMode.PICKUP)
            isUserWithinRestaurantLocation(restaurantLocation, userLocation) -> reorderData
            else -> reorderData.copy(orderMode = OrderMode.PICKUP)
        }
        mutable(reorderResult).postValue(ReorderUiModel.Success(reorderData = resultReorderData))
    }
}
