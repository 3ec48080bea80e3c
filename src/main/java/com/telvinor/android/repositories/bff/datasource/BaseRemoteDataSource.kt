/*
 * Builds Retrofit services against one base URL with Gson conversion, on OkHttp clients from the
 * injected builder factory. buildService creates a fresh client per call. When authentication is
 * enabled, that client also gets a new JwtAuthenticator backed by its own token refresh service.
 * That refresh service is built through the same helper, with no interceptors and no
 * authenticator.
 */
package com.telvinor.android.repositories.bff.datasource

import com.telvinor.android.bff.authentication.service.TokenRefreshService
import com.telvinor.android.repositories.bff.authenticators.JwtAuthenticator
import com.telvinor.android.repositories.bff.factory.HttpClientBuilderFactory

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseRemoteDataSource @Inject constructor(
    private val baseUrl: String,
    private val httpClientFactory: HttpClientBuilderFactory
): RemoteDataSource {

    override fun <Service> buildService(
        service: Class<Service>,
        enableAuthentication: Boolean,
        interceptors: List<Interceptor>
    ): Service {
        // Each call builds a separate Retrofit instance and OkHttp client, so services share no
        // client or connection pool.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getRetrofitClient(interceptors, enableAuthentication, httpClientFactory))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    private fun getRetrofitClient(
        interceptors: List<Interceptor> = emptyList(),
        enableAuthentication: Boolean = false,
        httpClientFactory: HttpClientBuilderFactory
    ): OkHttpClient = with(httpClientFactory.create(interceptors)) {
        // The authenticator is added only on request, so unauthenticated services pass auth
        // failures straight to the caller.
        if (enableAuthentication) {
            authenticator(getAuthenticator())
        }
        build()
    }

    /**
     * Each call yields a new authenticator with its own refresh service.
     */
    private fun getAuthenticator() = JwtAuthenticator(
        buildTokenService(baseUrl, httpClientFactory)
    )

    private fun buildTokenService(
        baseUrl: String,
        httpClientFactory: HttpClientBuilderFactory
    ): TokenRefreshService {
        // Relies on getRetrofitClient's defaults, so the refresh client has no interceptors and no
        // authenticator, and a failing refresh cannot trigger another refresh.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getRetrofitClient(httpClientFactory = httpClientFactory))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TokenRefreshService::class.java)
    }
}
