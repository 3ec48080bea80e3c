package com.renvalio.restaurantinfo.model

import com.google.android.gms.maps.model.LatLng

/** What the info screen shows of a restaurant: while [isLoading], placeholders in the data's shape. */
data class DisplayRestaurantData(
    val restaurantInfo: DisplayRestaurantInfo,
    val colophon: DisplayColophon?,
    val reportUrl: String? = null,
    val isLoading: Boolean = false,
)

/** The restaurant's address, position, opening times and descriptions. */
data class DisplayRestaurantInfo(
    val addressLine1: String,
    val addressLine2: String,
    val latLong: LatLng?,
    val openingTimes: List<DisplayOpeningTimesByService>,
    val cuisines: List<String>,
    val about: String?,
    val alcoholLicence: String?,
    val email: String?,
    val traderDeclaration: String?,
)

/** One service's (delivery, collection) opening times: a line per day of the week. */
data class DisplayOpeningTimesByService(
    val serviceType: String,
    val days: List<DisplayOpeningDay>,
)

/** A day's name and its opening hours ("11:00 - 22:00", or closed). */
data class DisplayOpeningDay(val day: String, val hours: String)

/** The restaurant's legal details (company, address, registration). */
data class DisplayColophon(
    val companyName: String,
    val address: String,
    val registrationNumber: String?,
    val email: String?,
)
