package com.telvinor.android.repositories.bff.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the BFF that each request speaks JSON, as its Gson-converted services do.
 */
class ContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").build())
}
