/*
 * Declares a Retrofit call that posts form-encoded parameters and three headers to the identity
 * token path, and returns the whole HTTP response around a TokenResponse body.
 */
package com.renvalio.authorization.api.authorize.service

import nu.TokenResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * for calling the identity token endpoint
 */
internal interface AuthorizationService {
    /**
     * Each map entry becomes one form field. Wrapping the result in Response lets callers read the
     * status code of a failed reply rather than getting an exception.
     */
    @FormUrlEncoded
    @POST("/identity/connect/token")
    suspend fun connect(
        @Header("Authorization") authorizationHeader: String,
        @Header("Grant-Type-Marker-Header") grantTypePlainAuthenticationHeader: String,
        @Header("Auth-Type-Marker-Header") typeHeader: String,
        @FieldMap parameters: Map<String, String>,
    ): Response<TokenResponse>
}
