package com.telvinor.android.repositories.service

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the Retrofit instances of one backend: each request goes through [interceptor], which
 * hands it to [addHeaders]; answers are read by the given converter and calls may return Deferred.
 */
abstract class AbstractRequestHelper(val takeawayConfiguration: TakeawayConfiguration) {

    protected open val interceptor: Interceptor
        get() = Interceptor { chain -> addHeaders(chain) }

    @Throws(IOException::class)
    abstract fun addHeaders(chain: Interceptor.Chain): Response

    protected fun createRetrofitInstance(baseUrl: String, interceptor: Interceptor, factory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
            .addConverterFactory(factory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
}
