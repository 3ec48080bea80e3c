/*
 * Retrofit service for payment endpoints under /payment/{tenant}: it fetches partner payment
 * options, authorises a payment, cancels one, and deletes saved or one-click payment details.
 * Every call sends Requires-User-Auth: true. The delete and cancel calls return Response<Void>, so
 * the caller reads success from the status code, since no body is parsed.
 */
package com.renvalio.checkout.api.service

import com.renvalio.checkout.api.model.request.PaymentProviderAuthoriseRequest
import com.renvalio.checkout.api.model.response.PaymentOptionPartnersResponse
import com.renvalio.checkout.api.model.response.PaymentProviderAuthoriseResponse

import networking.Endpoint

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentService {
    /**
     * The basketId parameter is sent as the checkoutId query value, alongside serviceType.
     */
    @Endpoint
    @Headers("Requires-User-Auth: true")
    @GET("/payment/{tenant}/partners/{partnerId}/options")
    suspend fun getPaymentOptionPartners(
        @Path("tenant") tenant: String,
        @Path("partnerId") partnerId: String,
        @Query("serviceType") serviceType: String,
        @Query("checkoutId") basketId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String): PaymentOptionPartnersResponse

    /**
     * Returns the parsed body directly, so a non-2xx reply surfaces as Retrofit's HttpException.
     */
    @Endpoint
    @Headers("Requires-User-Auth: true")
    @POST("/payment/{tenant}/authorize")
    suspend fun payWithSelectedPaymentMethod(
        @Path("tenant") tenant: String,
        @Body request: PaymentProviderAuthoriseRequest,
        @Header("Accept-Language") acceptLanguageHeaderValue: String): PaymentProviderAuthoriseResponse

    @Endpoint
    @Headers("Requires-User-Auth: true", "Error-Reponse: true")
    @DELETE("/payment/{tenant}/options/{paymentType}/oneclickpaymentdetails")
    suspend fun deleteOneClickPaymentDetails(
        @Path("tenant") tenant: String,
        @Path("paymentType") paymentType: String): Response<Void>

    @Endpoint
    @Headers("Requires-User-Auth: true", "Error-Reponse: true")
    @POST("/payment/{tenant}/payments/{id}/cancel")
    suspend fun cancelPayment(
        @Path("tenant") tenant: String,
        @Path("id") paymentId: String): Response<Void>

    /**
     * Removes one saved choice, found by choiceId within paymentType, rather than all the
     * one-click details for that type.
     */
    @Endpoint
    @Headers("Requires-User-Auth: true", "Error-Reponse: true")
    @DELETE("/payment/{tenant}/options/{paymentType}/savedpaymenttypes/{choiceId}")
    suspend fun deleteSavedPaymentMethod(
        @Path("tenant") tenant: String,
        @Path("paymentType") paymentType: String,
        @Path("choiceId") choiceId: String): Response<Void>
}
