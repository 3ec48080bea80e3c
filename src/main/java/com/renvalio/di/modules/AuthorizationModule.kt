/*
 * Chooses the single AuthStateProvider the app uses. Sample apps get SampleAuthStateProvider, and
 * UI test runs outside the Jet test runner get the provider from StubProvider. Every other build
 * gets DefaultAuthStateProvider, with DebugEnvironmentPolicy or ReleaseEnvironmentPolicy picked by
 * JetBuildConfig.isDebug.
 */
package com.renvalio.di.modules

import account.AccountStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import authtracking.AuthApiTracker
import com.renvalio.di.StubProvider
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import com.renvalio.di.sampleapps.SampleAuthStateProvider
import authstateprovider.DebugEnvironmentPolicy
import authstateprovider.DefaultAuthStateProvider
import authstateprovider.ReleaseEnvironmentPolicy
import kotlinx.coroutines.CoroutineScope
import connectivity.ConnectivityChecker
import auth.AuthStateProvider
import time.TimeProvider
import logging.CrashLogger
import authlogging.AuthStateProviderLogger
import authorizationclient.AuthorizationServiceClient
import coroutines.CoroutineDispatchers
import refreshtoken.PreemptiveRefreshTokenFeature
import logout.LogoutRepository

@Module
@InstallIn(SingletonComponent::class)
object AuthorizationModule {

    /**
     * Singleton, so the branch is fixed on first injection. The parameters are plain values, not
     * Providers, so Dagger resolves every one of them, AccountStore and LogoutRepository included,
     * even when a sample or stub provider is returned.
     */
    @Provides
    @Singleton
    fun providesGlobalAuthStateProvider(
        accountStore: AccountStore,
        logoutRepository: LogoutRepository,
        connectivityChecker: ConnectivityChecker,
        authorizationServiceClient: AuthorizationServiceClient,
        authApiTracker: AuthApiTracker,
        coroutineDispatchers: CoroutineDispatchers,
        authStateProviderLogger: AuthStateProviderLogger,
        preemptiveRefreshTokenFeature: PreemptiveRefreshTokenFeature,
        jetBuildConfig: JetBuildConfig,
        @ApplicationCoroutineScope
        scope: CoroutineScope,
        crashLogger: CrashLogger,
        appComponentConfig: AppComponentConfig,
        timeProvider: TimeProvider,
    ): AuthStateProvider = when {
        // Tested first, so a sample app running UI tests still gets SampleAuthStateProvider.
        appComponentConfig.isSampleApp -> SampleAuthStateProvider
        // E.g. isRunningUiTest true with isRunningJetTestRunner true skips this branch and builds
        // DefaultAuthStateProvider; with the runner flag false, the stub is returned.
        appComponentConfig.isRunningUiTest && !appComponentConfig.isRunningJetTestRunner -> StubProvider.authStateProvider()
        else -> DefaultAuthStateProvider(
            accountStore,
            logoutRepository,
            connectivityChecker,
            authorizationServiceClient,
            timeProvider,
            authApiTracker,
            coroutineDispatchers,
            preemptiveRefreshTokenFeature,
            authStateProviderLogger,
            scope,
            crashLogger,
            if (jetBuildConfig.isDebug) DebugEnvironmentPolicy else ReleaseEnvironmentPolicy,
        )
    }
}
