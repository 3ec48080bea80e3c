package com.renvalio.di.modules

import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.di.StubProvider
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import kotlinx.coroutines.CoroutineScope

internal object JetEventTrackerModule {

    fun providesJetEventTracker(
        @ApplicationCoroutineScope scope: CoroutineScope,
        appComponentConfig: AppComponentConfig,
    ) = if (appComponentConfig.isRunningUiTest || appComponentConfig.isSampleApp) {
        StubProvider.jetEventTracker(scope)
    } else {
        JetEventTracker(scope = scope)
    }
}
