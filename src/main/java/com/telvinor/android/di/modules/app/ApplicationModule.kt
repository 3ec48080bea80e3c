/*
 * Companion providers build one instance per component of each app-wide helper. Only the backup
 * manager takes an input: the Context that the abstract binding supplies.
 */
package com.telvinor.android.di.modules.app

import android.app.backup.BackupManager
import android.content.Context

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsScreenNameManagerImpl
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.AnalyticsTitleManagerImpl
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * App-wide objects. The application bound into the component is the Context every provider of the
 * graph receives.
 */
@Module
abstract class ApplicationModule {

    /**
     * This is a binding, not a provider, so Dagger hands over the same application object typed as
     * Context, without a wrapper method.
     */
    @Binds
    abstract fun bindContext(application: TakeawayApplication): Context

    companion object {
        @Provides
        @Singleton
        fun provideCoroutineContextProvider(): CoroutineContextProvider {
            // With @Singleton scope, every injection in the component shares this one provider.
            return CoroutineContextProvider()
        }

        @Provides
        @Singleton
        fun provideBackupManager(context: Context): BackupManager {
            // Takes the Context from bindContext; if that binding is removed, this provider can no
            // longer be resolved.
            return BackupManager(context)
        }

        @Provides
        @Singleton
        fun provideAnalyticsTitleManager(): AnalyticsTitleManager {
            return AnalyticsTitleManagerImpl()
        }

        @Provides
        @Singleton
        fun bindAnalyticsScreenNameManager(): AnalyticsScreenNameManager {
            // The implementation is built here with a no-argument constructor, so the graph passes
            // it nothing.
            return AnalyticsScreenNameManagerImpl()
        }

        @Provides
        @Singleton
        fun provideLeanplumHelper(): LeanplumHelper {
            return LeanplumHelper()
        }

        /**
         * One form mode for the component, so the checkout screens see the mode another one set.
         */
        @Provides
        @Singleton
        fun provideCheckoutFormModeMemoryDataSource(): CheckoutFormModeMemoryDataSource {
            return CheckoutFormModeMemoryDataSource()
        }
    }
}
