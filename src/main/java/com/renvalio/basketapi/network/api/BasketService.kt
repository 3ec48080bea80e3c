/*
 * Declares the Retrofit endpoints for a basket: create, read, JSON-patch and replace it, and join,
 * remove or leave its participants. Each call is a suspend function returning a Retrofit Response,
 * so HTTP error statuses come back as values for the caller to check rather than as exceptions.
 * Most calls take nullable Boolean headers for auth and feature flags, which Retrofit leaves out
 * of the request when passed null.
 */
package com.renvalio.basketapi.network.api

import requests.CreateBasketRequest
import requests.PatchBasketOperation
import requests.PatchParticipantOperation
import requests.UpdateBasketRequest

import responses.BasketResponse

import servicekey.ServiceKey

import servicetype.ServiceType

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path segment the base URL carries.
 */
interface BasketService {
    /**
     * Four feature headers go out only on creation; the group-order notes flag is also sent by
     * every other ServiceKey-tagged call except patchParticipant.
     */
    @ServiceKey(key = ServiceType.BASKET)
    @POST("/basket")
    @Headers("Content-Type: application/json;v=1.0")
    suspend fun createBasket(
        @Body createBasket: CreateBasketRequest,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
        @Header("Requires-User-Auth") requiresAuthentication: Boolean?,
        @Header("x-jet-feature-enabledsubstitutions") requiresSubstitution: Boolean?,
        @Header("x-jet-feature-enabledsmallorderfee") enableSmallOrderFee: Boolean?,
        @Header("x-jet-feature-enabled-grouporder-itemlevelnotes") enableGroupOrderBasketNotes: Boolean?
    ): Response<BasketResponse>

    @ServiceKey(key = ServiceType.BASKET)
    @GET("/basket/{basket_id}")
    @Headers("Content-Type: application/json;v=1.0")
    suspend fun getBasket(
        @Path("basket_id") basketId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
        @Header("Requires-User-Auth") requiresAuthentication: Boolean?,
        @Header("x-jet-feature-enabled-grouporder-itemlevelnotes") enableGroupOrderBasketNotes: Boolean?
    ): Response<BasketResponse>

    /**
     * Sends a list of JSON Patch operations with the json-patch media type rather than the
     * versioned JSON type, and unlike create, get and update it sends no Accept-Language header.
     */
    @ServiceKey(key = ServiceType.BASKET)
    @Headers("Content-Type: application/json-patch+json")
    @PATCH("/basket/{basket_id}")
    suspend fun patchBasket(
        @Path("basket_id") basketId: String,
        @Body patchBasket: List<PatchBasketOperation>,
        @Header("Requires-User-Auth") requiresAuthentication: Boolean?,
        @Header("x-jet-feature-enabled-grouporder-itemlevelnotes") enableGroupOrderBasketNotes: Boolean?
    ): Response<BasketResponse>

    @ServiceKey(key = ServiceType.BASKET)
    @PUT("/basket/{basket_id}")
    @Headers("Content-Type: application/json;v=1.0")
    suspend fun updateBasket(
        @Path("basket_id") basketId: String,
        @Body updateBasket: UpdateBasketRequest,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
        @Header("Requires-User-Auth") requiresAuthentication: Boolean?,
        @Header("x-jet-feature-enabled-grouporder-itemlevelnotes") enableGroupOrderBasketNotes: Boolean?
    ): Response<BasketResponse>

    /**
     * The three participant routes carry no ServiceKey and fix Requires-User-Auth to true through
     * static Headers, so callers cannot switch authentication off for them.
     */
    @POST("/basket/{basket_id}/participants")
    @Headers(
        "Content-Type: application/json;v=1.0",
        "Requires-User-Auth: true"
    )
    suspend fun joinGroupBasket(
        @Path("basket_id") basketId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String
    ): Response<BasketResponse>

    @DELETE("/basket/{basket_id}/participants/{participant_id}")
    @Headers(
        "Content-Type: application/json;v=1.0",
        "Requires-User-Auth: true"
    )
    suspend fun deleteParticipant(
        @Path("basket_id") basketId: String,
        @Path("participant_id") participantId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String
    ): Response<BasketResponse>

    @DELETE("/basket/{basket_id}/participants/me")
    @Headers(
        "Content-Type: application/json;v=1.0",
        "Requires-User-Auth: true"
    )
    /**
     * Returns Response<Unit>, so no body is decoded and only the status code tells the caller
     * whether leaving worked.
     */
    suspend fun leaveBasket(
        @Path("basket_id") basketId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String
    ): Response<Unit>

    /**
     * Unlike the other participant routes, this one is ServiceKey-tagged and leaves the auth
     * header to the caller.
     */
    @ServiceKey(key = ServiceType.BASKET)
    @PATCH("/basket/{basket_id}/participants/me")
    @Headers("Content-Type: application/json-patch+json")
    suspend fun patchParticipant(
        @Path("basket_id") basketId: String,
        @Body patchParticipant: List<PatchParticipantOperation>,
        @Header("Requires-User-Auth") requiresAuthentication: Boolean?,
    ): Response<BasketResponse>
}
