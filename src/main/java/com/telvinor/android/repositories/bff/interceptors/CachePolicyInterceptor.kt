/*
 * Builds a Cache-Control directive from the injected CachePolicy and applies it twice. It is added
 * to the outgoing request, then written over the caching headers of the response returned by the
 * rest of the chain. The policy is fixed at construction, so every request through one instance
 * gets the same directive.
 */
package com.telvinor.android.repositories.bff.interceptors

import com.telvinor.android.bff.common.interceptors.InterceptorScope
import com.telvinor.android.domain.CachePolicy
import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CachePolicyInterceptor @Inject constructor(private val cachePolicy: CachePolicy) :
    InterceptorScope.NetworkScope(),
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain
        .run {
            val cacheControlBuilder = CacheControl.Builder()
            // A null type is treated like ALWAYS: immutable with a max-age of one week.
            when (cachePolicy.type) {
                CachePolicy.Type.NEVER -> cacheControlBuilder.noStore()
                CachePolicy.Type.ALWAYS, null -> cacheControlBuilder.immutable()
                    .maxAge(MAX_CACHE_EXPIRES_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
                CachePolicy.Type.REFRESH -> cacheControlBuilder.minFresh(
                    0,
                    java.util.concurrent.TimeUnit.SECONDS
                )
                CachePolicy.Type.CLEAR -> cacheControlBuilder.maxAge(
                    0,
                    java.util.concurrent.TimeUnit.SECONDS
                )
                // expires goes through toInt and is integer-divided by 1000, so it is read as
                // milliseconds; for example, 90500 gives max-age=90, and anything under 1000 gives
                // 0.
                CachePolicy.Type.EXPIRES -> cacheControlBuilder.maxAge(
                    (cachePolicy.expires
                        .toInt() / 1000), java.util.concurrent.TimeUnit.SECONDS
                )
            }
            val cacheControl = cacheControlBuilder.build()
            val request = request().newBuilder().addHeader(
                "Cache-Control",
                cacheControl.toString()
            ).build()
            return@run chain.proceed(request).newBuilder()
                .apply {
                    removeHeader("Pragma")
                    removeHeader("Cache-Control")
                    header(
                        "Cache-Control",
                        cacheControl.toString()
                    )
                }
                .build()
        }

    companion object {
        /**
         * 7 * 24 * 3600 = 604800 seconds, one week.
         */
        const val MAX_CACHE_EXPIRES_SECONDS = 7 * 24 * 3600
    }
}
