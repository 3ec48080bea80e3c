package com.telvinor.android.repositories.bff.api.v1.services

import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The food authority's latest inspection of a restaurant, through the BFF. */
interface HygieneRatingService {
    @GET("restaurants/{restaurantId}/hygiene-rating")
    suspend fun getHygieneRating(
        @Path("restaurantId") restaurantId: String,
        @Query("country") countryCode: String,
        @Query("language") language: String
    ): HygieneRatingDataModel
}
