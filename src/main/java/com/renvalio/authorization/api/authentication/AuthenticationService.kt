/*
 * Retrofit declaration of a form-encoded POST to /connect/token, carrying the token request's
 * fields as a map plus four caller-supplied headers.
 */
package com.renvalio.authorization.api.authentication

import authentication.AccessTokenResponse
import network.Unauthenticated
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationService {

    /**
     * Each map entry becomes one form field, and Response leaves error bodies for the caller to
     * read.
     */
    @Unauthenticated
    @POST("/connect/token")
    @FormUrlEncoded()
    suspend fun createAccessToken(
        @Header("Authorization") authorizationHeader: String,
        @Header("Grant-Type-Marker-Header") grantTypeHeader: String,
        @Header("Auth-Type-Marker-Header") authType: String,
        @Header("x-recaptcha-answer") recaptchaAnswer: String,
        @FieldMap fields: Map<String, String>,
    ): Response<AccessTokenResponse>
}
