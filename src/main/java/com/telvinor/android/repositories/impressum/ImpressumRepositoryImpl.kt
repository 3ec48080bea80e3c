/*
 * Fetches a restaurant's imprint through the data source and keeps the last good answer in the
 * cache database, keyed by its CDN URL. The kept row's Last-Modified date makes the request
 * conditional, so a 304 is answered with the kept imprint.
 */
package com.telvinor.android.repositories.impressum

import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The imprint from the CDN, kept in the cache database by its URL: a later request sends the kept
 * answer's Last-Modified date, and a 304 answers the kept imprint.
 */
class ImpressumRepositoryImpl @Inject constructor(
    private val dataSource: ImpressumDataSource,
    private val database: TakeawayDatabase
) : ImpressumRepository {

    override suspend fun getImpressum(restaurantId: String): RequestResponse<ImpressumResult> {
        val url = dataSource.getFastlyUrl(restaurantId)
        // The lookup runs on the IO dispatcher; with no row, the request goes out with no date.
        val cached = withContext(Dispatchers.IO) { database.requestCacheDao().query(url) }
        val response = dataSource.request(restaurantId, cached?.lastModifiedDate)
        val kept = cached?.requestResult as? ImpressumResult
        // A 304 with no readable kept imprint falls through and is returned as the data source
        // gave it.
        if (response.statusCode == 304 && kept != null) return RequestResponse(304, kept)

        val impressum = response.successBody
        // Only a successful answer with a body and no emergency message is written to the cache; a
        // missing Last-Modified header stores an empty date.
        if (response.isSuccessful && impressum != null && response.emergencyMessage == null) {
            withContext(Dispatchers.IO) {
                database.requestCacheDao().insert(FastlyRequestCache(url, response.headers?.get("Last-Modified") ?: "", impressum))
            }
        }
        return response
    }
}
