/*
 * Supplies the network graph. One Retrofit on the BFF base URL, built from a logging OkHttpClient
 * and a Gson converter, backs SearchService. AssistantContentService is built apart through
 * RetrofitServiceFactory on the assistant base URL, with a client from HttpClientFactory. Both
 * base URLs are read from system properties each time a provider needs them, so a property must be
 * set before Dagger first builds the related object. @Reusable lets Dagger share instances without
 * promising a single one.
 */
package com.telvinor.android.bff.di

import android.content.Context
import com.telvinor.android.bff.assistant.service.AssistantContentService
import com.telvinor.android.bff.common.factories.HttpClientFactory
import com.telvinor.android.bff.common.factories.RetrofitServiceFactory
import com.telvinor.android.bff.common.interceptors.CachePolicyInterceptor
import com.telvinor.android.bff.common.interceptors.LoggingInterceptor
import com.telvinor.android.bff.search.service.SearchService
import com.telvinor.android.data.common.cache.CachePolicy
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the network clients and services of the backend
 */
@Module
object BffConfigModule {
    /**
     * Retrofit needs base URLs that end in '/'. Relative paths such as contact-reasons are
     * resolved against them. The settings bff.url and assistant.url point them elsewhere (the stand-in).
     */
    private val bffBaseUrl: String get() = System.getProperty("bff.url") ?: "https://bff.example/api/v1/"

    private val assistantBaseUrl: String get() = System.getProperty("assistant.url") ?: "https://help.example/api/"

    @Provides
    @Reusable
    fun providesRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .baseUrl(bffBaseUrl)
            .build()
    }

    @Provides
    @Reusable
    fun providesOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    @Reusable
    fun providesGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Reusable
    fun providesLoggingInterceptor(): HttpLoggingInterceptor {
        // HttpLoggingInterceptor starts at level NONE, so this client logs nothing unless its
        // level is set.
        return HttpLoggingInterceptor()
    }

    /**
     * Search uses the shared BFF Retrofit, so it gets the logging client with no cache policy and
     * no authenticator.
     */
    @Provides
    @Reusable
    fun providesDishSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @Provides
    @Reusable
    fun provideHttpClientFactory(context: Context, ) = HttpClientFactory(context = context)

    /**
     * Assistant calls bypass the shared Retrofit, with authentication off and a fixed cache
     * policy. TimeUnit.HOURS.toMillis(8) gives 28,800,000 ms, which CachePolicyInterceptor divides
     * by 1000 into a max-age of 28800 seconds. That value replaces any Cache-Control header the
     * server sends.
     */
    @Provides
    @Reusable
    fun providesAssistantContentService(
        httpClientFactory: HttpClientFactory
    ): AssistantContentService {

        // The factory is created here, not injected, so that it takes the assistant base URL.
        return RetrofitServiceFactory(
            baseUrl = assistantBaseUrl,
            httpClientFactory = httpClientFactory
        )
            .buildService(
                service = AssistantContentService::class.java,
                enableAuthentication = false,
                interceptors = listOf(
                    LoggingInterceptor(),
                    CachePolicyInterceptor(
                        CachePolicy(
                            CachePolicy.Type.EXPIRES,
                            TimeUnit.HOURS.toMillis(8)
                        )
                    )
                )
            )
    }
}
