package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.location.model.PostcodeRestaurantListLocation
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.location.model.SubareaRestaurantListLocation

/** A restaurant list request: the location in a country, the answer's language. */
data class RestaurantListParameters(
    val location: RestaurantListLocation,
    val country: Country,
    val language: Language
) {
    /** The delivery area asked for: a subarea's id, or the postcode as the country writes area ids. */
    val deliveryAreaId: String
        get() = when (location) {
            is SubareaRestaurantListLocation -> location.subareaId
            is PostcodeRestaurantListLocation -> country.postcodeToDeliveryAreaId(location.postcode.orEmpty())
            else -> location.postcode?.let(country::postcodeToDeliveryAreaId).orEmpty()
        }
}
