package com.renvalio.checkout.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import environment.Environment
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The Retrofit the commerce services of [CommerceApiModule] are made from: the environment's base URL,
 * JSON read with kotlinx-serialization, keys the models do not name skipped.
 */
@Module
@InstallIn(SingletonComponent::class)
object CommerceNetworkModule {
    @Provides
    @Singleton
    fun retrofit(environment: Environment): Retrofit = Retrofit.Builder()
        .baseUrl(environment.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
}
