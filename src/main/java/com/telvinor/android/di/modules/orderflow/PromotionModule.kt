/*
 * Binds the dismissed-promotions repository and two key-value data sources of the same
 * String-to-Boolean type, told apart only by @Named qualifiers.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.generic.KeyValueDataSource
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValuePrefsDataSource

import dagger.Binds
import dagger.Module
import dagger.Reusable

import javax.inject.Named

@Module
abstract class PromotionModule {

    @Reusable
    @Binds
    abstract fun bindPromotionsRepository(
        dismissedPromotionsRepository: DismissedPromotionsRepositoryImpl
    ): DismissedPromotionsRepository

    /**
     * Without the qualifiers, both bindings would share one key and Dagger would reject the graph.
     * Consumers must use these exact names to pick DismissedPromotionsKeyValuePrefsDataSource or
     * DismissedPromotionsKeyValueMemoryDataSource.
     */
    @Reusable
    @Binds
    @Named("dismissedPromotionsPersistentDataSource")
    abstract fun bindPersistentStringBooleanDataSource(
        persistentDataSource: DismissedPromotionsKeyValuePrefsDataSource
    ): KeyValueDataSource<String, Boolean>

    @Reusable
    @Binds
    @Named("dismissedPromotionsEphemeralDataSource")
    abstract fun bindEphemeralStringBooleanDataSource(
        ephemeralDataSource: DismissedPromotionsKeyValueMemoryDataSource
    ): KeyValueDataSource<String, Boolean>
}
