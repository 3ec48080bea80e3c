/*
 * Declares the Retrofit endpoint for search. It is a suspending GET that sends the country and
 * language as headers and returns the parsed SearchApiModel.
 */
package com.telvinor.android.bff.search.service

import com.telvinor.android.bff.search.model.SearchApiModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchService {
    /**
     * Retrofit leaves out any query parameter passed as null. deliveryAreaId is sent under the
     * postalCode key.
     */
    @GET("search")
    suspend fun search(
        @Header("x-country-code") countryCode: String,
        @Header("accept-language") languageIso: String,
        @Query("searchString") searchString: String?,
        @Query("postalCode") deliveryAreaId: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("filterShippingType") filterShippingType: String?,
        @Query("select") select: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): SearchApiModel
}
