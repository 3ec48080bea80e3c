package com.telvinor.android.repositories.bff.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Answers the BFF's rate limit: a 429 answer is asked again after the seconds its Retry-After
 * header gives (at most [MAX_WAIT_SECONDS], none given meaning one), up to [MAX_RETRIES] times.
 */
class RateLimitInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        var retries = 0
        while (response.code == TOO_MANY_REQUESTS && retries++ < MAX_RETRIES) {
            val wait = (response.header("Retry-After")?.toLongOrNull() ?: 1L).coerceIn(0L, MAX_WAIT_SECONDS)
            response.close()
            Thread.sleep(wait * 1000)
            response = chain.proceed(chain.request())
        }
        return response
    }

    private companion object {
        const val TOO_MANY_REQUESTS = 429
        const val MAX_RETRIES = 2
        const val MAX_WAIT_SECONDS = 5L
    }
}
