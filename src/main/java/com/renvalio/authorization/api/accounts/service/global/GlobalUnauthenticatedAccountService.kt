/*
 * Retrofit declarations for tenant-scoped account calls under /consumers/{tenant}, covering a
 * password reset flow and account creation. The reset flow uses three calls: a POST that starts a
 * reset, then a GET and a PUT on the same token path that read the flow and set the new password.
 * Only resetPassword, createAccount and createGuestAccount carry the Unauthenticated marker.
 */
package com.renvalio.authorization.api.accounts.service.global

import accounts.CreateAccountRequest
import accounts.CreateGuestAccountRequest
import accounts.PasswordRequest
import accounts.PasswordResetFlowResponse
import accounts.ResetPasswordRequest
import accounts.AccountResponse
import network.Unauthenticated
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface GlobalUnauthenticatedAccountService {

    @GET("/consumers/{tenant}/password-resets/{token}")
    suspend fun getPasswordResetFlow(
        @Path("tenant") tenant: String,
        @Path("token") token: String
    ): Response<PasswordResetFlowResponse>

    /**
     * This is the only call here that declares an explicit versioned JSON content type.
     */
    @Headers("Content-Type: application/json; v=2.0; charset=utf-8")
    @POST("/consumers/{tenant}/password-resets")
    @Unauthenticated()
    suspend fun resetPassword(
        @Path("tenant") tenant: String,
        @Body request: ResetPasswordRequest,
    ): Response<Void>

    @PUT("/consumers/{tenant}/password-resets/{token}")
    suspend fun changePassword(
        @Path("tenant") tenant: String,
        @Path("token") token: String,
        @Body password: PasswordRequest
    ): Response<Void>

    @POST("/consumers/{tenant}")
    @Unauthenticated
    suspend fun createAccount(
        @Path("tenant") tenant: String,
        @Body request: CreateAccountRequest
    ): Response<AccountResponse>

    /**
     * This posts to the same path as createAccount with a different body, and it returns the body
     * directly rather than a Response, so a non-2xx reply throws in Retrofit.
     */
    @POST("/consumers/{tenant}")
    @Unauthenticated()
    suspend fun createGuestAccount(
        @Path("tenant") tenant: String,
        @Body request: CreateGuestAccountRequest
    ): AccountResponse
}
