/*
 * Answers a restaurant list request from the single remembered list when the policy allows and the
 * parameters match, and otherwise from the web service. It remembers only a clean, successful
 * answer.
 */
package com.telvinor.android.repositories.restaurant

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * ALWAYS answers a repeated request from memory; every other policy asks the web service. A
 * successful list is kept, and each restaurant's header image is noted for the menu to show first.
 */
class RestaurantListRepositoryImpl @Inject constructor(
    private val remoteDataSource: RestaurantListRemoteDataSource,
    private val memoryDataSource: RestaurantListLocalDataSource,
    private val menuHeaderUrlLocalDataSource: MenuHeaderUrlLocalDataSource
) : RestaurantListRepository {

    override suspend fun get(parameters: RestaurantListParameters, cachePolicy: CachePolicy): RequestResponse<RestaurantList> {
        // Only ALWAYS consults memory. A hit comes back as a 304 response carrying the kept list,
        // and a miss falls through to the network.
        if (cachePolicy.type == CachePolicy.Type.ALWAYS) {
            memoryDataSource.get(parameters)?.let { return RequestResponse(304, it) }
        }
        val result = remoteDataSource.request(parameters)
        // A successful body that carries an emergency message is returned to the caller but not
        // kept, so a later ALWAYS request asks the service again.
        result.successBody?.takeIf { result.isSuccessful && result.emergencyMessage == null }?.let { list ->
            memoryDataSource.set(parameters, list)
            // Header URLs are stored per restaurant id.
            list.forEach { menuHeaderUrlLocalDataSource.set(it.id, it.headerImageUrl) }
        }
        // A failed answer is returned unchanged and leaves the kept list as it was.
        return result
    }

    /**
     * Returns the kept list whatever parameters produced it.
     */
    override fun getLastRestaurantList(): RestaurantList? = memoryDataSource.getLast()

    override fun clear() = memoryDataSource.clear()
}
