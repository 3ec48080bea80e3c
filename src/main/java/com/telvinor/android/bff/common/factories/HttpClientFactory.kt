package com.telvinor.android.bff.common.factories

import android.content.Context
import com.telvinor.android.bff.common.interceptors.InterceptorScope
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds HTTP clients that share one disk cache in the app's cache folder.
 */
class HttpClientFactory(context: Context) {
    private val cache = Cache(File(context.cacheDir, CACHE_FOLDER), CACHE_SIZE_BYTES)

    /**
     * Interceptors of the network scope are added as network interceptors, all others as
     * application interceptors, in the order given.
     */
    fun create(interceptors: List<Interceptor>): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder().cache(cache)
        interceptors.forEach {
            if (it is InterceptorScope.NetworkScope) builder.addNetworkInterceptor(it) else builder.addInterceptor(it)
        }
        return builder
    }

    private companion object {
        const val CACHE_FOLDER = "bff"
        const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
