package com.telvinor.android.repositories.bff.factory

import android.content.Context
import com.telvinor.android.bff.common.factories.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The older BFF services' HTTP client builder: the same clients as bff.common's HttpClientFactory
 * builds (one disk cache; network-scope interceptors as network interceptors), which it hands on to.
 */
class HttpClientBuilderFactory(context: Context) {
    private val factory = HttpClientFactory(context)

    fun create(interceptors: List<Interceptor>): OkHttpClient.Builder = factory.create(interceptors)
}
