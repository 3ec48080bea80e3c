package com.telvinor.android.repositories.loyaltypoints

import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsRequestParameters
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.service.RequestResponse

/** The user's loyalty points, kept from the last successful answer until [clearCache]. */
interface LoyaltyPointsRepository {
    suspend fun get(params: LoyaltyPointsRequestParameters): RequestResponse<LoyaltyPointsResult>
    fun clearCache()
}
