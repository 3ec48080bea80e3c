/*
 * Keeps one successful loyalty-points answer in memory for the singleton's lifetime, paired with
 * the parameters it was fetched for; a call with equal parameters reuses it until clearCache.
 */
package com.telvinor.android.repositories.loyaltypoints

import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsRequestParameters
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject
import javax.inject.Singleton

/** Asks the web service once per parameters; a successful answer is kept until [clearCache]. */
@Singleton
class LoyaltyPointsRepositoryImpl @Inject constructor(
    private val remoteDataSource: LoyaltyPointsRemoteDataSource
) : LoyaltyPointsRepository {
    private var cached: Pair<LoyaltyPointsRequestParameters, RequestResponse<LoyaltyPointsResult>>? = null

    override suspend fun get(params: LoyaltyPointsRequestParameters): RequestResponse<LoyaltyPointsResult> {
        // Parameters compare as a data class, so a changed token or language misses the cache and
        // asks again.
        cached?.takeIf { it.first == params }?.let { return it.second }
        // Failed or empty answers are returned but not kept, so the next call asks again.
        return remoteDataSource.request(params).also { if (it.isSuccessful && it.successBody != null) cached = params to it }
    }

    override fun clearCache() {
        cached = null
    }
}
