/*
 * Fetches restaurant info from a URL that each call supplies in full.
 */
package com.renvalio.basketapi.network.api

import responses.RestaurantInfoResponse

import retrofit2.http.GET
import retrofit2.http.Url

interface RestaurantInfoService {
    @GET
    suspend fun getInfo(@Url infoUrl: String): RestaurantInfoResponse
}
