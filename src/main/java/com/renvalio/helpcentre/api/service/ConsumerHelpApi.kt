/*
 * Defines suspending Retrofit calls for the consumer help flow: generic GET and POST to
 * caller-supplied URLs, article action and customisation lookups, deferred action fetches and
 * support request posting. Every call sends Requires-Bearer-Token: true, and all except
 * getDeferredAction also send Accept-Version 15.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiCustomisation
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpFlowResponse
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportRequestBody
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportTicketResponse
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface ConsumerHelpApi {

    /**
     * Fetches a help flow step from a URL the caller supplies. Query values are marked as already
     * encoded, so Retrofit inserts them as given and callers must encode them first.
     */
    @ApiCall
    @GET
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    suspend fun chapiGet(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
    ): ApiHelpFlowResponse

    @ApiCall
    @POST
    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Content-Type: application/json; charset=utf-8",
        "Requires-Bearer-Token: true"
    )
    /**
     * Works like chapiGet but also sends an untyped body, which the configured converter
     * serialises and which is declared as UTF-8 JSON.
     */
    suspend fun chapiPost(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
        @Body body: Any
    ): ApiHelpFlowResponse

    /**
     * Both path values are inserted without encoding, so a slash inside articleId adds extra path
     * segments to the URL.
     */
    @ApiCall
    @GET("articles/{countryCode}/{articleId}")
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    suspend fun getArticleActions(
        @Path(value = "articleId", encoded = true)
        articleId: String,
        @Path(value = "countryCode", encoded = true)
        countryCode: String,
        @Query("orderId")
        orderId: String
    ): ApiCustomisation

    /**
     * The parameter names differ from their query keys: origin is sent as requestContext and
     * message as trigger.
     */
    @ApiCall
    @GET("customisation/{countryCode}")
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    suspend fun customisation(
        @Path(value = "countryCode", encoded = true)
        countryCode: String,
        @Query("orderId")
        orderId: String,
        @Query("requestContext")
        origin: String,
        @Query("trigger")
        message: String
    ): ApiCustomisation

    @ApiCall
    @GET
    @Headers(
        "Accept: application/json; v17",
        "Requires-Bearer-Token: true"
    )
    /**
     * Loads one action from a caller-supplied URL and, unlike the other calls here, sends no
     * Accept-Version header.
     */
    suspend fun getDeferredAction(
        @Url url: String,
    ): ApiHelpAction

    @ApiCall
    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Requires-Bearer-Token: true",
        "Error-Reponse: true"
    )
    /**
     * Posts a support request for the tenant given in the path and returns the resulting ticket
     * response.
     */
    @POST("support-requests/{tenant}")
    suspend fun postSupportRequest(
        @Path(value = "tenant", encoded = true)
        tenant: String,
        @Body body: ApiHelpSupportRequestBody,
    ): ApiHelpSupportTicketResponse

    companion object
}
