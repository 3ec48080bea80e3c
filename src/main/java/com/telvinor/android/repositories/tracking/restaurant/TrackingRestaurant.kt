package com.telvinor.android.repositories.tracking.restaurant

/**
 * The restaurant the user opened from the list, as sent along with later analytics events.
 */
data class TrackingRestaurant(
    val id: String,
    val name: String,
    val cuisine: String,
    val averageRating: String,
    val reviewCount: String,
    val openingStatus: String,
    val headerImageType: String,
    val listIndex: Int,
    val totalRestaurantsAvailable: Int,
    val totalRestaurantsOpen: Int,
    val minOrderValue: String
)
