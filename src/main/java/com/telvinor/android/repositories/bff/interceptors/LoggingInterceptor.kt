package com.telvinor.android.repositories.bff.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each BFF call's request and response lines and headers, as bff.common's LoggingInterceptor
 * does for the newer services.
 */
class LoggingInterceptor : Interceptor {
    private val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
