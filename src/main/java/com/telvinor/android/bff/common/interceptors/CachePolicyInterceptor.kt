package com.telvinor.android.bff.common.interceptors

import com.telvinor.android.data.common.cache.CachePolicy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the specified cache policy to the HTTP client.
 */
class CachePolicyInterceptor @Inject constructor(private val cachePolicy: CachePolicy) :
    InterceptorScope.NetworkScope(), Interceptor {

    companion object {
        /**
         * Example: an 8-hour policy holds 28,800,000 ms, which gives max-age=28800. Integer
         * division drops any leftover milliseconds.
         */
        const val MILLISECONDS_DENOMINATOR = 1000

        // One week
        const val MAX_CACHE_EXPIRES_SECONDS = 7 * 24 * 60 * 60
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControlBuilder = CacheControl.Builder()

        when (cachePolicy.type) {
            CachePolicy.Type.NEVER -> cacheControlBuilder.noStore() // Disable caching.
            CachePolicy.Type.ALWAYS, null ->
                // Aggressively cache the response (without revalidation)
                cacheControlBuilder.immutable().maxAge(MAX_CACHE_EXPIRES_SECONDS, TimeUnit.SECONDS)
            // min-fresh=0 accepts any cached response that is still fresh at this moment.
            CachePolicy.Type.REFRESH -> cacheControlBuilder.minFresh(0, TimeUnit.SECONDS)
            // max-age=0 marks every cached copy as stale, so it must be fetched again or
            // revalidated.
            CachePolicy.Type.CLEAR -> cacheControlBuilder.maxAge(0, TimeUnit.SECONDS)
            // max-age accepts seconds, the policy holds milliseconds
            CachePolicy.Type.EXPIRES ->
                cacheControlBuilder.maxAge(
                    (cachePolicy.expires / MILLISECONDS_DENOMINATOR).toInt(),
                    TimeUnit.SECONDS
                )
        }

        val cacheControl = cacheControlBuilder.build()

        // Modify the request to add a caching header.
        val modifiedRequest = chain.request()
            .newBuilder()
            .addHeader("Cache-Control", cacheControl.toString())
            .build()

        val response = chain.proceed(modifiedRequest).newBuilder()

        // Replace the caching headers sent by the server with the value of the cache policy
        response.removeHeader("Pragma")
        response.removeHeader("Cache-Control")
        // The cache stores and reads these response headers, so this value, not the server's,
        // decides how long the body stays cached.
        response.header("Cache-Control", cacheControl.toString())

        return response.build()
    }
}
