/*
 * Declares two authenticated Retrofit reads, for addresses and user details, and the interface is
 * visible only inside its module.
 */
package com.renvalio.consumer.api.service

import consumermodel.UkAddressesResponse
import consumermodel.UkUserDetails
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface UkConsumerService {
    @Headers("Requires-User-Auth: true")
    @GET("/consumer/addresses")
    suspend fun getAddresses(): UkAddressesResponse

    @Headers("Requires-User-Auth: true")
    @GET("/consumer")
    suspend fun getUserDetails(): UkUserDetails
}
