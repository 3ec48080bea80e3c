/*
 * Declares a single authenticated Retrofit call that posts a ChangePasswordRequest and returns no
 * body to the caller.
 */
package com.renvalio.consumer.api.service

import consumermodel.ChangePasswordRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IntlConsumerService {

    @Headers("Requires-User-Auth: true")
    @POST("/consumer/me/changepassword")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest)
}
