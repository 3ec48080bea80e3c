/*
 * Fetches a restaurant response by combining a local expirable cache, a database cache of earlier
 * responses keyed by URL, and the remote source. get applies the cache policy first, then sends
 * the request with the stored Last-Modified date. A 304 reuses the database copy, while a
 * successful response without an emergency message is written to both caches and its header image
 * URL is recorded. getBlocking wraps get for callers outside coroutines.
 */
package com.telvinor.android.repositories.restaurant

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.repositories.restaurant.datasources.RestaurantExpirableCacheEntity
import com.telvinor.android.repositories.service.RequestResponse

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class RestaurantRepositoryImpl @Inject constructor(
    private val remoteDataSource: RestaurantRemoteDataSource,
    private val database: TakeawayDatabase?,
    private val menuHeaderUrlLocalDataSource: MenuHeaderUrlLocalDataSource,
    private val localDataSource: RestaurantLocalDataSource
) : RestaurantRepository {
    override suspend fun get(args: RestaurantParameters, cachePolicy: CachePolicy): RequestResponse<RestaurantResponse> {
        // Without a database every cache policy is skipped, CLEAR included, and the remote result
        // is returned as is.
        val db = database ?: return remoteDataSource.request(args)
        when (cachePolicy.type) {
            CachePolicy.Type.ALWAYS -> {
                localDataSource.get(args)?.let {
                    it.restaurantResponse.restaurant.clearCache()
                    // Under ALWAYS a local hit is returned as 304 whatever its age; a miss falls
                    // through to the network path.
                    return RequestResponse(304, it.restaurantResponse)
                }
            }
            CachePolicy.Type.EXPIRES -> {
                localDataSource.get(args)?.let {
                    // For example, createdAt 1000 and expires 500 give 1500: at now 1600 the entry
                    // is removed and the request goes out, while at now 1500 the entry is still
                    // returned.
                    val time = it.createdAt + cachePolicy.expires
                    val now = System.currentTimeMillis()
                    if (time < now) {
                        localDataSource.remove(args)
                    } else {
                        return RequestResponse(304, it.restaurantResponse)
                    }
                }
            }
            CachePolicy.Type.CLEAR -> {
                localDataSource.remove(args)
                // CLEAR removes only the local entry, leaves the database row in place and makes
                // no request.
                return RequestResponse(202)
            }
            else -> Unit
        }

        val cachedResult = db.requestCacheDao().query(remoteDataSource.getFastlyUrl(args.restaurantId, args.language.iso))
        // Sending the stored date lets the server answer 304 when nothing changed; with no stored
        // row the date is null.
        args.lastModifiedDate = cachedResult?.lastModifiedDate

        val result: RequestResponse<RestaurantResponse> = remoteDataSource.request(args)
        (cachedResult?.requestResult as? RestaurantResponse?)
            ?.takeIf { result.statusCode == 304 }
            ?.let {
                // A stored body with an empty restaurant id is deleted from the database and 400
                // is returned instead of serving it.
                if (it.restaurant.id.isEmpty()) {
                    db.requestCacheDao().delete(cachedResult)
                    return RequestResponse(400)
                } else {
                    // Re-caching resets createdAt, so EXPIRES counts from this revalidation.
                    cache(args, it)
                    return RequestResponse(304, it)
                }
            }

        (result.successBody as? RestaurantResponse).takeIf { result.isSuccessful && result.emergencyMessage == null }
            ?.let {
                // A missing Last-Modified header is stored as an empty string.
                persist(
                    args,
                    it,
                    result.headers?.get("Last-Modified") ?: ""
                )

                menuHeaderUrlLocalDataSource.set(args.restaurantId, it.restaurant.headerImageUrl)
            }
        return result
    }

    /**
     * runBlocking holds the calling thread until get finishes.
     */
    override fun getBlocking(
        args: RestaurantParameters,
        cachePolicy: CachePolicy
    ): RequestResponse<RestaurantResponse> = runBlocking {
        get(args, cachePolicy)
    }

    override fun getCachedHeaderImage(restaurantId: String): String = menuHeaderUrlLocalDataSource.get(restaurantId)

    private fun cache(args: RestaurantParameters, restaurantResponse: RestaurantResponse) {
        localDataSource.set(
            args,
            RestaurantExpirableCacheEntity(
                System.currentTimeMillis(),
                restaurantResponse
            )
        )
    }

    /**
     * The local entry is written first; with a null database only that entry is written.
     */
    override fun persist(args: RestaurantParameters, restaurantResponse: RestaurantResponse, lastModifiedDate: String) {
        cache(args, restaurantResponse)

        val cached = FastlyRequestCache(
            url = remoteDataSource.getFastlyUrl(args.restaurantId, args.language.iso),
            lastModifiedDate = lastModifiedDate,
            requestResult = restaurantResponse
        )
        database?.requestCacheDao()?.insert(cached)
    }
}
