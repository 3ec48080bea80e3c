/*
 * Declares a Retrofit call that posts form-encoded parameters to the same token path as a
 * client-token request, sending only an authorization header and a grant-type marker header.
 */
package com.renvalio.authorization.api.kong.service

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import su.ClientTokenResponse

/**
 * for requesting a client token from the identity token endpoint
 */
internal interface KongTokenService {

    /**
     * This call does not suspend: it returns a Deferred that the caller must await. It also omits
     * the auth-type marker header that the other token call sends.
     */
    @FormUrlEncoded
    @POST("/identity/connect/token")
    fun getClientTokenAsync(
        @Header("Authorization") authorizationHeader: String,
        @Header("Grant-Type-Marker-Header") grantTypePlainAuthenticationHeader: String,
        @FieldMap parameters: Map<String, String>,
    ): Deferred<Response<ClientTokenResponse>>
}
