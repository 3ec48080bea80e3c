/*
 * Declares the Retrofit calls for stamp cards: three GETs read status or restaurant data under a
 * tenant path segment, and one PATCH changes a basket's stamp-card discount. Each returns a
 * Retrofit Response, so callers must check the HTTP status and body themselves.
 */
package com.privomex.stampcards.api.network

import apiannotations.LuaApi
import apiannotations.ReadRequest

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path

internal interface StampCardsService {
    /**
     * This overload has no restaurantId path segment and decodes into AllStampCardData rather than
     * StampCardStatus.
     */
    @ReadRequest
    @GET("/consumers/{tenant}/stampcards/status")
    @Headers("Requires-User-Auth: true")
    suspend fun getStatus(
        @Path("tenant") tenant: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
    ): Response<AllStampCardData>

    @ReadRequest
    @GET("/consumers/{tenant}/stampcards/status/{restaurantId}")
    @Headers("Requires-User-Auth: true")
    suspend fun getStatus(
        @Path("tenant") tenant: String,
        @Path("restaurantId") restaurantId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
    ): Response<StampCardStatus>

    /**
     * Unlike both getStatus overloads, this call sends no Requires-User-Auth header.
     */
    @ReadRequest
    @GET("/consumers/{tenant}/stampcards/status/{restaurantId}/restaurant")
    suspend fun getStampCardRestaurantData(
        @Path("tenant") tenant: String,
        @Path("restaurantId") restaurantId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
    ): Response<StampCardRestaurantData>

    /**
     * The body is sent as a JSON Patch list, and Response<Unit> means only the status code is
     * returned.
     */
    @LuaApi(api = "globalbasketorchestrator")
    @Headers("Content-Type: application/json-patch+json")
    @PATCH("/basket/{basketId}")
    suspend fun patchStampCardDiscountToggle(
        @Path("basketId") basketId: String,
        @Body data: List<StampCardDiscountData>,
    ): Response<Unit>
}
