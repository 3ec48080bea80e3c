/*
 * Answers OkHttp authentication challenges by rebuilding the request that received the challenge,
 * so OkHttp sends it again.
 */
package com.telvinor.android.bff.common.authenticators

import com.telvinor.android.bff.authentication.service.TokenRefreshService
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Retries the failed request unchanged.
 */
class JwtAuthenticator @Inject constructor(
    private val tokenRefreshService: TokenRefreshService
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request {
        // A non-null result tells OkHttp to retry. The copy keeps the original URL, headers and
        // body.
        return response.request.newBuilder().build()
    }
}
