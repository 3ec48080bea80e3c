package com.telvinor.android.repositories.restaurant.model

fun List<RestaurantListItem>.toRestaurantList(): RestaurantList = RestaurantList(this)

/**
 * The header image type as sent to analytics.
 */
internal fun mapHeaderImageType(imageType: Int): String = imageType.toString()
