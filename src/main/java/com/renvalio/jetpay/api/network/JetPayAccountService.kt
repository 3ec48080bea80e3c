/*
 * Retrofit interface whose one suspend GET fetches the current user's linked-account flag for a
 * tenant, sending the header that marks it as needing user authentication.
 */
package com.renvalio.jetpay.api.network

import com.renvalio.jetpay.api.network.model.JetPayAccountResponse
import networkannotations.ApiEndpoint
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface JetPayAccountService {

    @ApiEndpoint
    @Headers("Requires-User-Auth: true")
    @GET("/consumers/{tenant}/me/takeawaypay")
    suspend fun getJetPayAccount(
        @Path("tenant") tenant: String,
    ): JetPayAccountResponse

    companion object
}
