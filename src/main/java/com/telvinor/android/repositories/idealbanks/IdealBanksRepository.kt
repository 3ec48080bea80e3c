package com.telvinor.android.repositories.idealbanks

import com.telvinor.android.repositories.service.RequestResponse

/** The banks a restaurant's iDEAL payments can go through. */
interface IdealBanksRepository {
    suspend fun load(params: IdealBanksRequestParameters): RequestResponse<IdealBanksResult>
}
