/*
 * Contract for creating Retrofit service instances, with optional token authentication and a
 * default interceptor chain.
 */
package com.telvinor.android.repositories.bff.datasource

import com.telvinor.android.repositories.bff.interceptors.ContentTypeInterceptor
import com.telvinor.android.repositories.bff.interceptors.LoggingInterceptor
import com.telvinor.android.repositories.bff.network.ApiRequest

import okhttp3.Interceptor

interface RemoteDataSource: ApiRequest {
    fun <Service> buildService(
        service: Class<Service>,
        enableAuthentication: Boolean = false,
        interceptors: List<Interceptor> = listOf(
            ContentTypeInterceptor(),
            LoggingInterceptor()
        )
    ): Service
}
