/*
 * Declares a form-encoded Retrofit call that sends an access and refresh token pair to
 * user/jwt_refresh and returns a token model.
 */
package com.telvinor.android.bff.authentication.service

import com.telvinor.android.bff.authentication.model.TokenApiModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenRefreshService {
    /**
     * Both tokens go as form fields in the body, not as headers.
     */
    @FormUrlEncoded
    @POST("user/jwt_refresh")
    suspend fun refreshAccessToken(
        @Field("accessToken") accessToken: String,
        @Field("refreshToken") refreshToken: String
    ): TokenApiModel
}
