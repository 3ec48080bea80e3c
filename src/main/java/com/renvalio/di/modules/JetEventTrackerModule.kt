/*
 * Provides one app-wide event tracker. A stub takes its place under UI tests or in the sample app.
 */
package com.renvalio.di.modules

import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.di.StubProvider
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
internal object JetEventTrackerModule {

    @Provides
    @Singleton
    fun providesJetEventTracker(
        @ApplicationCoroutineScope scope: CoroutineScope,
        appComponentConfig: AppComponentConfig,
    ): JetEventTracker = if (appComponentConfig.isRunningUiTest || appComponentConfig.isSampleApp) {
        // Either condition alone selects the stub. Both the stub and the real tracker receive the
        // same application coroutine scope.
        StubProvider.jetEventTracker(scope)
    } else {
        JetEventTracker(scope = scope)
    }
}
