/*
 * Declares a Retrofit call that fetches a tenant's voucher wallet, flagged as needing user
 * authentication.
 */
package com.privomex.wallet.api.network

import auth.RequiresUserAuth
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface WalletService {
    /**
     * The tenant argument fills the {tenant} path segment.
     */
    @RequiresUserAuth
    @GET("/consumers/{tenant}/wallet")
    @Headers("Requires-User-Auth: true")
    suspend fun getVouchersWallet(@Path("tenant") tenant: String):
        WalletResponse
}
