/*
 * Retrofit declaration of one DELETE call that removes the current user's account under a tenant.
 */
package com.renvalio.authorization.api.accounts.service.global

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface GlobalAuthenticatedAccountService {

    /**
     * Returning Response<Void> lets callers check the status code without parsing a body.
     */
    @Headers("Requires-User-Auth: true")
    @DELETE("/consumers/{tenant}/me")
    suspend fun deleteAccount(@Path("tenant") tenant: String): Response<Void>
}
