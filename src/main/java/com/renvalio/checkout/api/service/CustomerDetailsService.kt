/*
 * Retrofit service for the checkout API, where each suspend method maps to one endpoint under
 * /checkout/{tenant}/{checkoutId} and the tenant and checkout id are filled into the path. Fixed
 * headers are built in @Headers from the constants below, while per-call values such as the
 * application version and device OS version are passed as @Header parameters. Methods that return
 * a plain body type get Retrofit's HttpException on a non-2xx reply. Methods that return
 * Response<T> hand the status and error body to the caller instead.
 */
package com.renvalio.checkout.api.service

import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestBody
import com.renvalio.checkout.api.model.request.PayCheckoutRequest
import com.renvalio.checkout.api.model.response.CheckoutOptionsResponse
import com.renvalio.checkout.api.model.response.CheckoutResponse
import com.renvalio.checkout.api.model.response.FulfilmentTimesResponse
import com.renvalio.checkout.api.model.response.PayCheckoutResponse

import networking.Endpoint
import networking.ErrorReport

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.POST

private const val APPLICATION_ID: String = "x-jet-application-id"
private const val REQUIRES_USER_AUTH: String = "Requires-User-Auth"
private const val CONTENT_TYPE_JSON_V1: String = "Content-Type: application/json;v=1"

interface CustomerDetailsService {

    @Endpoint
    @GET("/checkout/{tenant}/{checkoutId}/options")
    @Headers("$APPLICATION_ID: 15", "$REQUIRES_USER_AUTH: true", CONTENT_TYPE_JSON_V1)
    suspend fun getCheckoutOptions(
        @Path("tenant") tenant: String,
        @Path("checkoutId") checkoutId: String,
        @Header("x-jet-application-version") jetApplicationVersionValue: String,
        @Header("x-jet-enable-membership-extension") jetMembershipExtension: Boolean,
        @Header("x-jet-enable-membership-subscription") jetMembershipSubscription: Boolean): CheckoutOptionsResponse

    /**
     * Returns Response so that a failed payment's status and error body can be read rather than
     * thrown.
     */
    @Endpoint
    @Headers("$APPLICATION_ID: 15", "$REQUIRES_USER_AUTH: true", CONTENT_TYPE_JSON_V1)
    @POST("/checkout/{tenant}/{checkoutId}/payments")
    suspend fun payForCheckout(
        @Path("tenant") tenant: String,
        @Path("checkoutId") checkoutId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
        @Header("x-jet-application-version") jetApplicationVersionValue: String,
        @Header("x-jet-garsatia-device-id") deviceId: String,
        @Header("x-jet-dob-required-accepted") dateOfBirthRequired: String,
        @Header("x-jet-device-os-version") deviceOSVersion: String,
        @Header("x-jet-retail-media-session-id") retailMediaSessionId: String,
        @Body payCheckoutRequest: PayCheckoutRequest): Response<PayCheckoutResponse>

    /**
     * Content-Type is supplied on each call rather than fixed, and the body is a list of update
     * entries sent in a single PATCH.
     */
    @Endpoint
    @ErrorReport
    @Headers("$APPLICATION_ID: 15", "$REQUIRES_USER_AUTH: true", "Error-Reponse: true")
    @PATCH("/checkout/{tenant}/{checkoutId}")
    suspend fun updateCheckout(
        @Path("tenant") tenant: String,
        @Path("checkoutId") checkoutId: String,
        @Header(value = "Content-Type") headerContentType: String,
        @Body checkoutUpdateRequest: List<CheckoutUpdateRequestBody>,
        @Header("x-jet-application-version") jetApplicationVersionValue: String,
        @Header("x-jet-dob-required-accepted") dateOfBirthRequired: String,
        @Header("x-jet-device-os-version") deviceOSVersion: String): Response<CheckoutResponse>

    @Endpoint
    @ErrorReport
    @Headers("$APPLICATION_ID: 15", "$REQUIRES_USER_AUTH: true", "Error-Reponse: true")
    @GET("/checkout/{tenant}/{checkoutId}")
    suspend fun getCheckout(
        @Path("tenant") tenant: String,
        @Path("checkoutId") checkoutId: String,
        @Header(value = "Content-Type") headerContentType: String,
        @Header("x-jet-application-version") jetApplicationVersionValue: String,
        @Header("x-jet-dob-required-accepted") dateOfBirthRequired: String,
        @Header("x-jet-device-os-version") deviceOSVersion: String): Response<CheckoutResponse>

    /**
     * Sends neither the application id nor the version headers that the other calls send, and uses
     * a JSON content type with a charset.
     */
    @Endpoint
    @Headers("Content-Type: application/json; charset=utf-8", "$REQUIRES_USER_AUTH: true", "Error-Reponse: true")
    @GET("/checkout/{tenant}/{checkoutId}/fulfilment/availabletimes")
    suspend fun getFulfilmentTimes(
        @Path("tenant") tenant: String,
        @Path("checkoutId") checkoutId: String): FulfilmentTimesResponse

}
