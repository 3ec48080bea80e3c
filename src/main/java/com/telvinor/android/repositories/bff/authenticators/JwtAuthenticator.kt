/*
 * Recovers from authentication failures by swapping the stored access and refresh tokens for fresh
 * ones and retrying. OkHttp calls authenticate with the failed response. It fetches new tokens
 * through getUpdatedToken, which sends the currently saved pair to the refresh service. On success
 * it saves both tokens to Prefs before returning the rebuilt request, and on failure it returns
 * null.
 */
package com.telvinor.android.repositories.bff.authenticators

import com.telvinor.android.bff.authentication.model.TokenApiModel
import com.telvinor.android.bff.authentication.service.TokenRefreshService
import com.telvinor.android.repositories.bff.network.ApiRequest
import com.telvinor.android.repositories.bff.network.Resource
import com.telvinor.android.repositories.sharedprefs.Prefs

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class JwtAuthenticator @Inject constructor(
    private val tokenApi: TokenRefreshService
): Authenticator, ApiRequest {

    // Refreshes the tokens and retries the request with the new access token; gives up if the refresh fails.
    override fun authenticate(route: Route?, response: Response): Request? {

        // OkHttp's Authenticator callback is synchronous, so the suspending refresh call is
        // blocked on here, on the calling network thread.
        return runBlocking {
            val updatedTokenResponse = getUpdatedToken()

            if (updatedTokenResponse is Resource.Success) {
                val newAccessToken = updatedTokenResponse.value.accessToken
                val newRefreshToken = updatedTokenResponse.value.refreshToken

                // Saved before the retry so that the next refresh, and other reads of Prefs, use
                // the new pair.
                Prefs.UserInfo.jwtToken.save(newAccessToken)
                Prefs.UserInfo.jwtRefreshToken.save(newRefreshToken)

                // header() replaces any existing Authorization value on the copied request rather
                // than adding a second one.
                response.request.newBuilder()
                    .header("Authorization", "Bearer ${updatedTokenResponse.value.accessToken}")
                    .build()
            } else {
                // A null return makes OkHttp stop retrying and deliver the original failed
                // response to the caller.
                null
            }
        }
    }

    private suspend fun getUpdatedToken(): Resource<TokenApiModel> {
        return requestResource {
            tokenApi.refreshAccessToken(
                Prefs.UserInfo.jwtToken.get(),
                Prefs.UserInfo.jwtRefreshToken.get()
            )
        }
    }
}
