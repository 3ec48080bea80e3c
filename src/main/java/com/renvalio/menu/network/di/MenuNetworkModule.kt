/*
 * Gives Hilt's singleton component the menu's Retrofit services. Each provider builds a new
 * Retrofit on the environment's base URL with the coroutine call adapter. gson() adds the Gson
 * converter, and serialization() adds the kotlinx.serialization converter that uses the shared
 * json.
 */
package com.renvalio.menu.network.di

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renvalio.menu.network.api.MenuSearchService
import com.renvalio.menu.network.api.MenuService
import com.renvalio.menu.network.api.OfferNotificationsService
import com.renvalio.menu.network.api.ProductService
import com.renvalio.menu.network.api.RecommendationsService
import com.renvalio.menu.productinfo.network.api.ProductInfoService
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
 * The menu's Retrofit services under the environment's base URL. The menu, search and offer
 * models are Gson models (@SerializedName); product information, customizations and
 * recommendations are kotlinx.serialization models.
 */
@Module
@InstallIn(SingletonComponent::class)
object MenuNetworkModule {
    /**
     * ignoreUnknownKeys lets a response carry fields the models do not declare without failing
     * decoding. This one instance is shared by every serialization-based Retrofit.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds a new Retrofit on every call; nothing here caches it.
     */
    private fun gson(environment: Environment): Retrofit = Retrofit.Builder().baseUrl(environment.baseUrl())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Uses the json above and declares application/json as the media type of encoded request
     * bodies.
     */
    private fun serialization(environment: Environment): Retrofit = Retrofit.Builder().baseUrl(environment.baseUrl())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * The providers are unscoped, so each injection builds a new Retrofit and a new service
     * instance.
     */
    @Provides
    fun provideMenuService(environment: Environment): MenuService = gson(environment).create(MenuService::class.java)

    @Provides
    fun provideMenuSearchService(environment: Environment): MenuSearchService =
        gson(environment).create(MenuSearchService::class.java)

    @Provides
    fun provideOfferNotificationsService(environment: Environment): OfferNotificationsService =
        gson(environment).create(OfferNotificationsService::class.java)

    @Provides
    fun provideProductService(environment: Environment): ProductService =
        serialization(environment).create(ProductService::class.java)

    @Provides
    fun provideProductInfoService(environment: Environment): ProductInfoService =
        serialization(environment).create(ProductInfoService::class.java)

    @Provides
    fun provideRecommendationsService(environment: Environment): RecommendationsService =
        serialization(environment).create(RecommendationsService::class.java)
}
