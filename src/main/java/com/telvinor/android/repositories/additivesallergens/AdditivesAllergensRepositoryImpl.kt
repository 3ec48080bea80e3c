/*
 * Fetches a product's additives and allergens and stores each successful raw answer under the
 * product's CDN URL. A successful call is stored and then mapped. After a failure the stored
 * answer is looked up, but it is used only when the status is -1. Any other failing status passes
 * the error through, even when a stored answer exists.
 */
package com.telvinor.android.repositories.additivesallergens

import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A product's additives and allergens from the CDN, kept by URL in the cache database: when the CDN
 * cannot be reached, the kept answer stands.
 */
class AdditivesAllergensRepositoryImpl @Inject constructor(
    private val dataSource: AdditivesAllergensDataSource,
    private val database: TakeawayDatabase,
    private val mapper: AdditivesAllergensMapper
) : AdditivesAllergensRepository {

    override suspend fun getAdditivesAllergens(restaurantId: String, productId: String): RequestResponse<AdditivesAllergens> {
        // This URL is the cache key for both the write and the read below.
        val url = dataSource.getFastlyUrl(restaurantId, productId)
        val response = dataSource.request(restaurantId, productId)
        val result = response.successBody
        if (response.isSuccessful && result != null) {
            // The raw result is stored rather than the mapped model, so a later fallback maps it
            // again.
            withContext(Dispatchers.IO) { database.requestCacheDao().insert(FastlyRequestCache(url, null, result)) }
            return RequestResponse(response.statusCode, mapper.mapToDomain(result))
        }
        // A stored entry of another result type casts to null and counts as no stored answer.
        val kept = withContext(Dispatchers.IO) { database.requestCacheDao().query(url) }?.requestResult as? AdditivesAllergensResult
        return if (kept != null && response.statusCode == -1) {
            // Reported as 304 rather than -1, with the data taken from the stored copy.
            RequestResponse(304, mapper.mapToDomain(kept))
        } else {
            RequestResponse(response.statusCode, error = response.requestError)
        }
    }
}
