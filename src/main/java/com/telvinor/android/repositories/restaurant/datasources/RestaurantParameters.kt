package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.common.enums.Language

/** Which restaurant to load and in which language; the Last-Modified date of a kept answer makes the request conditional. */
data class RestaurantParameters(val restaurantId: String, val language: Language) {
    var lastModifiedDate: String? = null
}
