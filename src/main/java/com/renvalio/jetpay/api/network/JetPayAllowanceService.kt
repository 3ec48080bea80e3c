/*
 * Retrofit interface with one authenticated suspend GET that returns the current payment allowance
 * as a JetPayAllowanceResponse.
 */
package com.renvalio.jetpay.api.network

import com.renvalio.jetpay.api.network.model.JetPayAllowanceResponse
import networkannotations.ApiEndpoint
import retrofit2.http.GET
import retrofit2.http.Headers

interface JetPayAllowanceService {

    @ApiEndpoint
    @Headers("Requires-User-Auth: true")
    @GET("/pay/api/v1/Payments/Allowance")
    suspend fun getBudgetAllowance(): JetPayAllowanceResponse

    companion object
}
