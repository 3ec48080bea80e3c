/*
 * Declares the Retrofit calls for the signed-in consumer: listing, adding, replacing and deleting
 * addresses, reading and patching user details, reading account credit history and applying a
 * paycode. Every call carries the Requires-User-Auth header and is a suspend function, so a caller
 * runs it from a coroutine and gets either the decoded body or a thrown error.
 */
package com.renvalio.consumer.api.service

import consumermodel.AccountCreditHistory
import consumermodel.AddNewAddressRequest
import consumermodel.AddNewAddressResponse
import consumermodel.AddressesResponse
import consumermodel.ApplyPaycodeResponse
import consumermodel.IntlAddress
import consumermodel.UpdateUserDetailsResponse
import consumermodel.UserDetails
import consumermodel.UserDetailsUpdate
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IntlConsumerKongService {

    /**
     * A null zipCode leaves the zipcode query parameter out of the request.
     */
    @Headers("Requires-User-Auth: true")
    @GET("/applications/international/consumer/me/address")
    suspend fun getAddresses(@Query("zipcode") zipCode: String?): AddressesResponse

    @Headers("Requires-User-Auth: true")
    @POST("/applications/international/consumer/me/address")
    suspend fun addNewAddress(
        @Body intlAddNewAddressRequest: AddNewAddressRequest,
    ): AddNewAddressResponse

    /**
     * No return type is declared, so the caller learns only whether the delete succeeded or
     * failed.
     */
    @DELETE("/applications/international/consumer/me/address/{AddressId}")
    @Headers("Requires-User-Auth: true")
    suspend fun deleteAddress(
        @Path(value = "AddressId") addressId: Long,
    )

    @Headers("Requires-User-Auth: true")
    @PUT("/applications/international/consumer/me/address/{AddressId}")
    suspend fun updateAddress(
        @Path(value = "AddressId") addressId: Long,
        @Body intlAddress: IntlAddress,
    ): IntlAddress

    @Headers("Requires-User-Auth: true")
    @PATCH("/applications/international/consumer/me")
    suspend fun updateUserDetails(
        @Body userDetailsUpdate: UserDetailsUpdate,
    ): UpdateUserDetailsResponse

    @Headers("Requires-User-Auth: true")
    @GET("/applications/international/consumer/me")
    suspend fun getUserDetails(): UserDetails

    /**
     * Unlike the address and profile calls, the credit and paycode routes sit outside the
     * international prefix and pick the tenant through a path segment.
     */
    @Headers("Requires-User-Auth: true")
    @GET("/applications/consumer/me/accountcredit/{tenant}/history")
    suspend fun readCreditHistory(@Path("tenant") tenant: String): AccountCreditHistory

    /**
     * Path values are bound by name, so the parameter order here can differ from the order of the
     * segments in the URL.
     */
    @Headers("Requires-User-Auth: true")
    @POST("/applications/consumer/me/paycodes/{tenant}/{payCode}")
    suspend fun applyPaycode(
        @Path("payCode") paycode: String,
        @Path("tenant") tenant: String,
    ): ApplyPaycodeResponse
}
