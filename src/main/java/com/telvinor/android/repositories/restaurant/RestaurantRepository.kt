package com.telvinor.android.repositories.restaurant

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.repositories.service.RequestResponse

/** A restaurant's data (delivery areas, opening times, payment), from the CDN or its caches. */
interface RestaurantRepository {
    suspend fun get(parameters: RestaurantParameters, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<RestaurantResponse>

    fun getBlocking(args: RestaurantParameters, cachePolicy: CachePolicy): RequestResponse<RestaurantResponse>

    /** The header image of the restaurant last loaded, or an empty string. */
    fun getCachedHeaderImage(restaurantId: String): String

    /** Keeps an answer in the memory cache and, with its Last-Modified date, in the cache database. */
    fun persist(args: RestaurantParameters, restaurantResponse: RestaurantResponse, lastModifiedDate: String)
}
