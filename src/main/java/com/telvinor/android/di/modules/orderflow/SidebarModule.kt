/*
 * Two @Reusable bindings from repository interfaces to implementations. The feature URL interface
 * lives in the domain package and its implementation in repositories.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.domain.featureurls.repository.FeatureUrlsRepository
import com.telvinor.android.repositories.featureurls.FeatureUrlsRepositoryImpl
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

/**
 * What the sidebar and its debug settings read: loyalty points and the feature URLs.
 */
@Module
abstract class SidebarModule {

    @Binds
    @Reusable
    abstract fun bindLoyaltyPointsRepository(loyaltyPointsRepository: LoyaltyPointsRepositoryImpl): LoyaltyPointsRepository

    /**
     * Through this interface, consumers get a map from feature name to address for a given country
     * code.
     */
    @Binds
    @Reusable
    abstract fun bindFeatureUrlsRepository(featureUrlsRepository: FeatureUrlsRepositoryImpl): FeatureUrlsRepository
}
