package com.telvinor.android.bff.common.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each call's request and response lines and headers.
 */
class LoggingInterceptor : InterceptorScope.ApplicationScope(), Interceptor {
    private val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
