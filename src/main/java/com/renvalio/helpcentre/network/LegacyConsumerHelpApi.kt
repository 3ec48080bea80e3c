/*
 * Declares the Retrofit endpoints for the help centre: posting a support request, loading article
 * actions and customisation by country code, following a deferred-action URL, and generic get and
 * post calls to any URL that decode into GeocodingResponse. Each method's fixed headers come from
 * the companion constants, which Retrofit needs as compile-time strings in "Name: value" form.
 * Path and query-map values are marked encoded, so callers must pass them already URL-encoded.
 */
package com.renvalio.helpcentre.network

import l61.u0_2
import requests.SupportRequestBody
import responses.CustomisationResponse
import responses.DeferredActionResponse
import responses.GeocodingResponse
import supportresponses.SupportRequestResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface LegacyConsumerHelpApi {
    /**
     * Being suspending and returning the raw Response, a non-2xx reply reaches the caller as a
     * Response with its status and error body instead of an exception; it is the only method that
     * sends HEADER_ERROR_RESPONSE.
     */
    @POST("support-requests/{tenant}")
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_ACCEPT_VERSION_15,
        HEADER_REQUIRES_BEARER_TOKEN,
        HEADER_ERROR_RESPONSE
    )
    suspend fun postSupportRequest(
        @Path(value = PATH_TENANT, encoded = true) tenant: String,
        @Body body: SupportRequestBody
    ): Response<SupportRequestResponse>

    @GET("articles/{countryCode}/{articleId}")
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_ACCEPT_VERSION_15,
        HEADER_REQUIRES_BEARER_TOKEN
    )
    /**
     * The parameter order differs from the URL template, but Retrofit matches path values by name,
     * so each lands in its own segment; a null orderId leaves the query parameter out.
     */
    fun getArticleActions(
        @Path(value = PATH_ARTICLE_ID, encoded = true) articleId: String,
        @Path(value = PATH_COUNTRY_CODE, encoded = true) countryCode: String,
        @Query(QUERY_ORDER_ID) orderId: String?
    ): u0_2<CustomisationResponse>

    @GET("customisation/{countryCode}")
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_ACCEPT_VERSION_15,
        HEADER_REQUIRES_BEARER_TOKEN
    )
    /**
     * Each null query value is dropped, so with only orderId set the request is
     * customisation/{countryCode}?orderId=…; origin is sent as requestContext and message as
     * trigger.
     */
    fun customisation(
        @Path(value = PATH_COUNTRY_CODE, encoded = true) countryCode: String,
        @Query(QUERY_ORDER_ID) orderId: String?,
        @Query(QUERY_REQUEST_CONTEXT) origin: String?,
        @Query(QUERY_TRIGGER) message: String?
    ): Call<CustomisationResponse>

    @GET
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_REQUIRES_BEARER_TOKEN
    )
    /**
     * A full URL here overrides the base URL, while a relative one is resolved against it; unlike
     * the other methods it sends no Accept-Version header.
     */
    fun getDeferredAction(@Url url: String): Call<DeferredActionResponse>

    @GET
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_ACCEPT_VERSION_15,
        HEADER_REQUIRES_BEARER_TOKEN
    )
    fun get(@Url url: String, @QueryMap(encoded = true) queryParameters: Map<String, String>): Call<GeocodingResponse>

    @POST
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_ACCEPT_VERSION_15,
        HEADER_CONTENT_TYPE_JSON,
        HEADER_REQUIRES_BEARER_TOKEN
    )
    fun post(@Url url: String, @QueryMap(encoded = true) queryParameters: Map<String, String>): Call<GeocodingResponse>

    @POST
    @Headers(
        HEADER_ACCEPT_V17,
        HEADER_ACCEPT_VERSION_15,
        HEADER_CONTENT_TYPE_JSON,
        HEADER_REQUIRES_BEARER_TOKEN
    )
    /**
     * The converter serializes the body of whatever type is passed, and the Content-Type header is
     * sent with it.
     */
    fun post(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
        @Body body: Any
    ): Call<GeocodingResponse>

    companion object {
        private const val MEDIA_TYPE_APPLICATION_JSON_V17 = "application/json; v17"
        private const val HEADER_ACCEPT_VERSION_15 = "Accept-Version: 15"
        private const val HEADER_ACCEPT = "Accept"
        // A template built only from other constants is still a compile-time constant, so it can
        // be used in annotations; it resolves to "Accept: application/json; v17".
        private const val HEADER_ACCEPT_V17 = "$HEADER_ACCEPT: $MEDIA_TYPE_APPLICATION_JSON_V17"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_CONTENT_TYPE_JSON = "$HEADER_CONTENT_TYPE: application/json; charset=utf-8"
        private const val HEADER_REQUIRES_BEARER_TOKEN = "Requires-Bearer-Token: true"
        private const val HEADER_ERROR_RESPONSE = "Error-Reponse: true"
        private const val PATH_ARTICLE_ID = "articleId"
        private const val PATH_COUNTRY_CODE = "countryCode"
        private const val PATH_TENANT = "tenant"
        private const val QUERY_ORDER_ID = "orderId"
        private const val QUERY_REQUEST_CONTEXT = "requestContext"
        private const val QUERY_TRIGGER = "trigger"
    }
}
