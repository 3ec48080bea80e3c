/*
 * Declares the Retrofit endpoints for address autocomplete. One suspend call returns suggestions
 * for partial input, and the other returns details for a suggestion id. Both go under the same
 * tenant path and both carry a session query value. Being suspend functions, they return the
 * parsed body directly and throw on a failed call instead of returning a response wrapper.
 */
package com.renvalio.location.api.addressautocomplete.service

import com.renvalio.location.api.model.api.jet.ApiAddressDetailsResponse
import com.renvalio.location.api.model.api.jet.ApiAddressSuggestionsResponse

import network.ServiceCall
import network.ServiceRequest

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AddressAutocompleteService {

    @ServiceCall
    @ServiceRequest
    @Headers(value = ["x-je-globaladdresssearch: true"])
    @GET("autocomplete/addresses/{tenant}")
    suspend fun getAddressSuggestionsForQuery(
        @Header("x-je-clientlatlon") locationBias: String,
        @Path("tenant") tenant: String,
        @Query("type") type: String,
        @Query("input") input: String,
        @Query("session") session: String,
        @Query("limit") limit: Int,
        @Query("googleTypes") googleTypes: String,
    ): ApiAddressSuggestionsResponse

    @ServiceCall
    @ServiceRequest
    @GET("autocomplete/addresses/{tenant}/{id}")
    suspend fun getAddressDetailsForId(
        @Path("tenant") tenant: String,
        @Path("id") id: String,
        @Query("session") session: String,
    ): ApiAddressDetailsResponse

    companion object
}
