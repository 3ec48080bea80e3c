/*
 * Binds the menu, additives/allergens and menu rules repositories to their implementations, and
 * builds the HTTP service behind menu rules. The service provider creates a BaseRemoteDataSource
 * against the configured bffBaseUrl. It then asks that source for a MenuRulesService with logging,
 * rate limiting and an expiring cache policy.
 */
package com.telvinor.android.di.modules.orderflow

import android.content.Context

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepository
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepositoryImpl
import com.telvinor.android.repositories.bff.api.v1.services.MenuRulesService
import com.telvinor.android.repositories.bff.datasource.BaseRemoteDataSource
import com.telvinor.android.repositories.bff.factory.HttpClientBuilderFactory
import com.telvinor.android.repositories.bff.interceptors.CachePolicyInterceptor
import com.telvinor.android.repositories.bff.interceptors.LoggingInterceptor
import com.telvinor.android.repositories.bff.interceptors.RateLimitInterceptor
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.MenuRepositoryImpl
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
abstract class MenuModule {

    @Reusable
    @Binds
    abstract fun bindMenuRepository(menuRepository: MenuRepositoryImpl): MenuRepository

    @Reusable
    @Binds
    abstract fun bindAdditivesAllergensRepository(repository: AdditivesAllergensRepositoryImpl): AdditivesAllergensRepository

    companion object {
        /**
         * This expiry is fixed for menu rules. RestaurantModule's hygiene service instead takes
         * its expiry from TakeawayConfiguration.
         */
        private const val CACHE_EXPIRE_TIME = 28_800_000L // 8 hours converted to ms

        @Reusable
        @Suppress("FunctionOnlyReturningConstant")
        @Provides
        fun provideMenuRulesService(context: Context, takeawayConfiguration: TakeawayConfiguration): MenuRulesService {
            // Each call builds a fresh BaseRemoteDataSource and HttpClientBuilderFactory;
            // @Reusable lets Dagger hand out an already built service instead of repeating this.
            // Interceptors are passed in list order: logging, then rate limit, then cache policy.
            return BaseRemoteDataSource(
                takeawayConfiguration.bffBaseUrl,
                HttpClientBuilderFactory(context = context)
            ).buildService(
                MenuRulesService::class.java,
                interceptors = listOf(
                    LoggingInterceptor(),
                    RateLimitInterceptor(),
                    CachePolicyInterceptor(CachePolicy(CachePolicy.Type.EXPIRES, CACHE_EXPIRE_TIME))
                )
            )
        }
    }

    /**
     * Binds the domain-layer MenuRulesRepository interface to an implementation from the
     * repositories package.
     */
    @Reusable
    @Binds
    abstract fun bindMenuRulesRepository(menuRulesRepository: MenuRulesRepositoryImpl): MenuRulesRepository
}
