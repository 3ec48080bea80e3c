/*
 * Fetches a restaurant's hygiene rating from the BFF service and returns the outcome as a
 * Resource.
 */
package com.telvinor.android.repositories.hygienerating.datasource

import com.telvinor.android.repositories.bff.api.v1.services.HygieneRatingService
import com.telvinor.android.repositories.bff.network.ApiRequest
import com.telvinor.android.repositories.bff.network.Resource
import com.telvinor.android.repositories.hygienerating.HygieneRatingRequestParameters
import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import javax.inject.Inject

class HygieneRatingRemoteDataSource @Inject constructor(private val service: HygieneRatingService) : ApiRequest {
    /**
     * The service call runs inside requestResource, which yields the Resource. The parameters are
     * unpacked in the order restaurant id, country code, language.
     */
    suspend fun getHygieneRating(parameters: HygieneRatingRequestParameters): Resource<HygieneRatingDataModel> =
        requestResource { service.getHygieneRating(parameters.restaurantId, parameters.countryCode, parameters.language) }
}
