package com.telvinor.android.repositories.idealbanks

import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/** Asks the web service each time checkout opens: the banks on offer can change. */
class IdealBanksRepositoryImpl @Inject constructor(private val remoteDataSource: IdealBanksRemoteDataSource) : IdealBanksRepository {
    override suspend fun load(params: IdealBanksRequestParameters): RequestResponse<IdealBanksResult> = remoteDataSource.request(params)
}
