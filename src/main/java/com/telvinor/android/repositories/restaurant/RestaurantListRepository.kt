package com.telvinor.android.repositories.restaurant

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListParameters
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.service.RequestResponse

/** The restaurants that serve a location, from the web service or the list kept from the last request. */
interface RestaurantListRepository {
    suspend fun get(parameters: RestaurantListParameters, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<RestaurantList>

    /** The list loaded last, or null. */
    fun getLastRestaurantList(): RestaurantList?

    fun clear()
}
