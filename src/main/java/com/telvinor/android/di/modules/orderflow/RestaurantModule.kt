/*
 * Wires data access for the restaurant list, restaurant details and hygiene ratings. Abstract
 * @Binds methods expose implementations through repository interfaces. The companion object builds
 * the hygiene rating HTTP service and constructs the remaining data sources by hand. The hygiene
 * service is built the same way as the menu rules service in MenuModule, except that its cache
 * expiry comes from TakeawayConfiguration.bffDefaultCacheExpire.
 */
package com.telvinor.android.di.modules.orderflow

import android.content.Context

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.bff.api.v1.services.HygieneRatingService
import com.telvinor.android.repositories.bff.datasource.BaseRemoteDataSource
import com.telvinor.android.repositories.bff.factory.HttpClientBuilderFactory
import com.telvinor.android.repositories.bff.interceptors.CachePolicyInterceptor
import com.telvinor.android.repositories.bff.interceptors.LoggingInterceptor
import com.telvinor.android.repositories.bff.interceptors.RateLimitInterceptor
import com.telvinor.android.repositories.bff.repository.BffBaseRepository
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository
import com.telvinor.android.repositories.hygienerating.HygieneRatingRequestParameters
import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import com.telvinor.android.repositories.restaurant.RestaurantListRepository
import com.telvinor.android.repositories.restaurant.RestaurantListRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.shared.request.RequestHelper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
abstract class RestaurantModule {

    @Reusable
    @Binds
    @Suppress("UnusedPrivateMember")
    abstract fun bindRestaurantListRepository(restaurantListRepository: RestaurantListRepositoryImpl): RestaurantListRepository

    /**
     * HygieneRatingRepository is the concrete type here. It is bound to the generic
     * BffBaseRepository with hygiene request and model type arguments, so consumers inject that
     * parameterized type.
     */
    @Reusable
    @Binds
    abstract fun bindHygieneRatingRepository(
        hygieneRatingRepository: HygieneRatingRepository
    ): BffBaseRepository<HygieneRatingRequestParameters, HygieneRatingDataModel>

    @Reusable
    @Binds
    abstract fun bindRestaurantRepository(restaurantRepository: RestaurantRepositoryImpl): RestaurantRepository

    companion object {

        /**
         * The expiry is read from configuration each time this provider runs, so changing
         * bffDefaultCacheExpire changes caching for this service without a code change. The
         * interceptor order matches MenuModule's.
         */
        @Reusable
        @Provides
        fun provideHygieneRatingService(
            context: Context,
            takeawayConfiguration: TakeawayConfiguration
        ): HygieneRatingService = BaseRemoteDataSource(
            takeawayConfiguration.bffBaseUrl,
            HttpClientBuilderFactory(context = context)
        )
            .buildService(
                HygieneRatingService::class.java,
                interceptors = listOf(
                    LoggingInterceptor(),
                    RateLimitInterceptor(),
                    CachePolicyInterceptor(
                        CachePolicy(
                            CachePolicy.Type.EXPIRES,
                            takeawayConfiguration.bffDefaultCacheExpire
                        )
                    )
                )
            )

        /**
         * The return type is inferred from the expression, so the binding key is the concrete
         * RestaurantListRemoteDataSource. The converter is passed as a named argument after the
         * positional request helper.
         */
        @Reusable
        @Provides
        @Suppress("FunctionOnlyReturningConstant")
        fun provideRestaurantListRemoteDataSource(
            requestHelper: RequestHelper,
            converter: RestaurantListItemLegacyConverter
        ) = RestaurantListRemoteDataSource(requestHelper, converter = converter)

        @Reusable
        @Provides
        fun provideRestaurantListMemoryDataSource(): RestaurantListLocalDataSource {
            return RestaurantListLocalDataSource()
        }

        /**
         * Built and scoped the same way as the list local source above.
         */
        @Reusable
        @Provides
        fun provideMenuHeaderUrlLocalDataSource(): MenuHeaderUrlLocalDataSource {
            return MenuHeaderUrlLocalDataSource()
        }

        /**
         * Takes FastlyRequestHelper rather than the RequestHelper used by the list source, so the
         * two remote sources go through different request helpers.
         */
        @Reusable
        @Provides
        fun provideRestaurantRemoteDataSource(requestHelper: FastlyRequestHelper): RestaurantRemoteDataSource {
            return RestaurantRemoteDataSource(requestHelper)
        }
    }
}
