/*
 * Builds a Retrofit client for each service on the environment's base URL. The providers have no
 * scope annotation, so each injection builds a new client. The article service decodes with Gson.
 * The consumer help and OneHelp services use the same kotlinx.serialization setup, which skips
 * JSON keys the models do not declare.
 */
package com.renvalio.helpcentre.di

import com.renvalio.helpcentre.api.service.ArticleProxyApi
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import com.renvalio.helpcentre.api.service.FaqArticleApi
import com.renvalio.helpcentre.api.service.OneHelpApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import environment.Environment
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The help centre's services under the environment's base URL: the help articles (Gson models)
 * and the consumer help API (kotlinx.serialization models).
 */
@Module
@InstallIn(SingletonComponent::class)
internal object HelpCentreNetworkModule {
    @Provides
    fun provideFaqArticleApi(environment: Environment): FaqArticleApi = Retrofit.Builder().baseUrl(environment.baseUrl())
        .addConverterFactory(GsonConverterFactory.create()).build().create(ArticleProxyApi::class.java)

    /**
     * ignoreUnknownKeys lets a response carry fields the models lack without failing to decode.
     * For example, an extra field in a help customisation is skipped rather than throwing.
     */
    @Provides
    fun provideConsumerHelpApi(environment: Environment): ConsumerHelpApi = Retrofit.Builder().baseUrl(environment.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build().create(ConsumerHelpApi::class.java)

    @Provides
    fun provideOneHelpApi(environment: Environment): OneHelpApi = Retrofit.Builder().baseUrl(environment.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build().create(OneHelpApi::class.java)
}
