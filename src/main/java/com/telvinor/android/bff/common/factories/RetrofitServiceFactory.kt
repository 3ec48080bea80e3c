/*
 * Builds Retrofit services against one base URL with a Gson converter, each with its own OkHttp
 * client taken from HttpClientFactory plus the caller's interceptors. When authentication is
 * requested, that client gets a JwtAuthenticator. The authenticator holds a token service that is
 * a second Retrofit on the same base URL. That second Retrofit is built with no extra interceptors
 * and no authenticator, so a challenge on a refresh call never reaches an authenticator.
 */
package com.telvinor.android.bff.common.factories

import com.telvinor.android.bff.authentication.service.TokenRefreshService
import com.telvinor.android.bff.common.authenticators.JwtAuthenticator
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Build retrofit services based on given params
 */
class RetrofitServiceFactory @Inject constructor(
    private val baseUrl: String,
    private val httpClientFactory: HttpClientFactory
) {

    /**
     * Every call builds a fresh Retrofit and client, and nothing is kept between calls.
     */
    fun <Service> buildService(
        service: Class<Service>,
        enableAuthentication: Boolean,
        interceptors: List<Interceptor>
    ): Service {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getRetrofitClient(interceptors, enableAuthentication, httpClientFactory))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    /**
     * The defaults give a plain client with no interceptors and no authenticator, which is what
     * the token service uses.
     */
    private fun getRetrofitClient(
        interceptors: List<Interceptor> = emptyList(),
        enableAuthentication: Boolean = false,
        httpClientFactory: HttpClientFactory
    ): OkHttpClient {
        val builder = httpClientFactory.create(interceptors)
        if (enableAuthentication) {
            builder.authenticator(getAuthenticator())
        }
        return builder.build()
    }

    /**
     * Each authenticated client gets its own authenticator and its own token service.
     */
    private fun getAuthenticator(): JwtAuthenticator = JwtAuthenticator(buildTokenService(baseUrl, httpClientFactory))

    private fun buildTokenService(baseUrl: String, httpClientFactory: HttpClientFactory): TokenRefreshService {
        return Retrofit.Builder().baseUrl(baseUrl).client(getRetrofitClient(httpClientFactory = httpClientFactory))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(TokenRefreshService::class.java)
    }
}
