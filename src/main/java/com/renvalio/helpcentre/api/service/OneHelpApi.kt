/*
 * Declares bearer-token Retrofit calls for the help channels of an order, the information banner
 * and support ticket submission, each scoped by a tenant path segment. Every path begins with a
 * slash, so Retrofit resolves it against the host root and drops any path that is part of the base
 * URL.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportTicketRequestBody
import com.renvalio.helpcentre.api.model.api.onehelp.ApiHelpChannels
import com.renvalio.helpcentre.api.model.api.onehelp.ApiInformationBanner
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface OneHelpApi {

    @ApiCall
    @GET("/v1/{tenant}/helpchannels/{orderId}")
    @Headers("Requires-Bearer-Token: true")
    suspend fun getHelpChannels(
        @Path(value = "tenant", encoded = true)
        tenant: String,
        @Path(value = "orderId", encoded = true)
        orderId: String
    ): ApiHelpChannels

    /**
     * The countryCode argument fills the tenant path segment without encoding.
     */
    @ApiCall
    @GET("/v1/{tenant}/informationbanner")
    @Headers("Requires-Bearer-Token: true")
    suspend fun getInformationBanner(
        @Path(value = "tenant", encoded = true)
        countryCode: String
    ): ApiInformationBanner

    /**
     * Returns Unit, so any response body is discarded, but a non-2xx status still throws
     * HttpException.
     */
    @ApiCall
    @POST("/v1/{tenant}/supportticket")
    @Headers("Requires-Bearer-Token: true")
    suspend fun postSupportTicket(
        @Path(value = "tenant", encoded = true)
        countryCode: String,
        @Body body: ApiHelpSupportTicketRequestBody
    )
}
