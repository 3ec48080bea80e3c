package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.shared.request.result.RequestResult

/** A loaded restaurant, as kept in the caches. */
class RestaurantResponse(val restaurant: Restaurant) : RequestResult()

/** An answer kept in memory with the time it was kept, for caches that expire. */
class RestaurantExpirableCacheEntity(val createdAt: Long, val restaurantResponse: RestaurantResponse)
