package com.telvinor.android.repositories.hygienerating

import com.telvinor.android.repositories.bff.network.Resource
import com.telvinor.android.repositories.bff.repository.BffBaseRepository
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource
import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import javax.inject.Inject

/** A restaurant's hygiene rating from the BFF (its service's HTTP cache keeps answers for a while). */
class HygieneRatingRepository @Inject constructor(
    private val remoteDataSource: HygieneRatingRemoteDataSource
) : BffBaseRepository<HygieneRatingRequestParameters, HygieneRatingDataModel> {
    override suspend fun get(parameters: HygieneRatingRequestParameters): Resource<HygieneRatingDataModel> =
        remoteDataSource.getHygieneRating(parameters)
}
