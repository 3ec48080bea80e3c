/*
 * Assembles the app-wide start-up wiring. It builds the single Bootstrapper and its ordered list
 * of initializers, and exposes values read from AppComponentConfig. Each initializer reaches the
 * Bootstrapper as a Provider, so it is constructed only when the chosen list calls get() on it.
 * AppComponentConfig itself is re-read from AppCore.appComponentConfig on every injection, and so
 * are the dispatchers, build config and publishing platform derived from it. The Wallet
 * PaymentsClient is also built here from the Application.
 */
package com.renvalio.di.modules

import android.app.Application
import android.content.SharedPreferences
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.renvalio.di.AppCore
import com.renvalio.di.bootstrapping.BootstrapDependenciesThatNeedFeatureManagementReady
import com.renvalio.di.bootstrapping.Bootstrapper
import com.renvalio.di.bootstrapping.initializers.ActivityLifecycleCallbacksInitializer
import com.renvalio.di.bootstrapping.initializers.AnalyticsInitializer
import com.renvalio.di.bootstrapping.initializers.AuthStateProviderInitializer
import com.renvalio.di.bootstrapping.initializers.BootstrapCompleteInitializer
import com.renvalio.di.bootstrapping.initializers.BrazeInitializer
import com.renvalio.di.bootstrapping.initializers.BufferedEventsInitializer
import com.renvalio.di.bootstrapping.initializers.CoilInitializer
import com.renvalio.di.bootstrapping.initializers.CountrySwitchTokenExchangeAndTenantCheckerInitializer
import com.renvalio.di.bootstrapping.initializers.CrashLogInitializer
import com.renvalio.di.bootstrapping.initializers.DebugAccessInitializer
import com.renvalio.di.bootstrapping.initializers.DeleteUnknownSearchHistoryInitializer
import com.renvalio.di.bootstrapping.initializers.ExpApiUserBucketPreferenceCleanupInitializer
import com.renvalio.di.bootstrapping.initializers.FeedbackInitializer
import com.renvalio.di.bootstrapping.initializers.GtmSdkInitializer
import com.renvalio.di.bootstrapping.initializers.HapticsInitializer
import com.renvalio.di.bootstrapping.initializers.InstabugInitializer
import com.renvalio.di.bootstrapping.initializers.InstallationIdInitializer
import com.renvalio.di.bootstrapping.initializers.InstallerInfoInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTakeawayPrefsInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTakeawaySearchLocationMigrationInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTokenMigrationInitializer
import com.renvalio.di.bootstrapping.initializers.LocaleInitializer
import com.renvalio.di.bootstrapping.initializers.NotificationsLoggerInitializer
import com.telvinor.android.notification.NotificationHelper
import com.renvalio.di.bootstrapping.initializers.PieViewLibraryInitializer
import com.renvalio.di.bootstrapping.initializers.GarsatiaInitializer
import com.renvalio.di.bootstrapping.initializers.RetailMediaInitializer
import com.renvalio.di.bootstrapping.initializers.RoktAdsSdkInitializer
import com.renvalio.di.bootstrapping.initializers.SendbirdInitializer
import com.renvalio.di.bootstrapping.initializers.ThemeManagerInitializer
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import com.renvalio.di.tracking.ApplicationForegroundedObserver
import javax.inject.Provider
import javax.inject.Singleton
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import logging.CrashLogger
import performance.PerformanceTimer
import kotlinx.coroutines.CoroutineScope
import preferences.AppPreferences
import featuremanagement.FeatureManagement
import maps.GoogleMapsInitialiser
import coroutines.CoroutineDispatchers
import appconfig.PublishingPlatform
import payments.WalletEnvironment

/**
 * Installed in SingletonComponent, so these bindings are visible app-wide; only the Bootstrapper
 * binding is scoped, and every other method here runs again on each injection.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Unscoped, so each request builds a new InstallationIdInitializer. The Bootstrapper asks its
     * Provider for one only in the full start-up list, never in a UI test run.
     */
    @Provides
    fun provideInstallationIdInitializer(
        renvaLioPreferences: AppPreferences,
        commonSharedPreferences: SharedPreferences,
        crashLogger: CrashLogger,
    ): InstallationIdInitializer = InstallationIdInitializer(renvaLioPreferences, commonSharedPreferences, crashLogger)

    /** The notifications library needs the app's context, and hands tokens and messages on to the older flow's helper. */
    @Provides
    fun providesNotificationsLoggerInitializer(
        application: Application,
        crashLogger: CrashLogger,
        notificationHelper: NotificationHelper,
    ): NotificationsLoggerInitializer = NotificationsLoggerInitializer(crashLogger, application, notificationHelper)

    /**
     * Nothing is cached here: every injection of AppComponentConfig reads
     * AppCore.appComponentConfig again, so a value replaced there reaches objects injected later
     * but not those already built.
     */
    @Provides
    fun providesAppComponentConfig(): AppComponentConfig = AppCore.appComponentConfig

    /**
     * Passes all six dependencies to the constructor in parameter order. The scope argument must
     * keep its ApplicationCoroutineScope qualifier, or Dagger would look for an unqualified
     * CoroutineScope binding. The Bootstrapper pulls this through a Provider, and only in the full
     * list.
     */
    @Provides
    fun providesBootstrapDependenciesThatNeedExpManagerReady(
        featureManagement: FeatureManagement,
        googleMapsInitialiser: GoogleMapsInitialiser,
        coroutineDispatchers: CoroutineDispatchers,
        @ApplicationCoroutineScope applicationScope: CoroutineScope,
        applicationForegroundedObserver: ApplicationForegroundedObserver,
        crashLogger: CrashLogger,
    ): BootstrapDependenciesThatNeedFeatureManagementReady = BootstrapDependenciesThatNeedFeatureManagementReady(
        featureManagement,
        googleMapsInitialiser,
        coroutineDispatchers,
        applicationScope,
        applicationForegroundedObserver,
        crashLogger,
    )

    /**
     * Singleton, so the when below runs once and the chosen list is fixed for the app's life.
     * Because every initializer arrives as a Provider, nothing is built until get(): a UI test run
     * resolves 6 of the 30 providers, and the other 24 initializers and their dependency graphs
     * are never constructed. Adding an initializer needs a new Provider parameter plus an entry in
     * each list that should run it. Only list position, not parameter order, reaches the
     * Bootstrapper.
     */
    @Provides
    @Singleton
    fun providesBootstrapper(
        appComponentConfig: AppComponentConfig,
        firebasePerformanceTimer: PerformanceTimer,
        crashLogInitializer: Provider<CrashLogInitializer>,
        gtmSdkInitializer: Provider<GtmSdkInitializer>,
        themeManagerInitializer: Provider<ThemeManagerInitializer>,
        installationIdInitializer: Provider<InstallationIdInitializer>,
        analyticsInitializer: Provider<AnalyticsInitializer>,
        bufferedEventsInitializer: Provider<BufferedEventsInitializer>,
        garsatiaInitializer: Provider<GarsatiaInitializer>,
        countrySwitchTokenExchangeAndTenantCheckerInitializer: Provider<CountrySwitchTokenExchangeAndTenantCheckerInitializer>,
        legacyTokenMigrationInitializer: Provider<LegacyTokenMigrationInitializer>,
        bootstrapDependenciesThatNeedFeatureManagementReady: Provider<BootstrapDependenciesThatNeedFeatureManagementReady>,
        activityLifecycleCallbacksInitializer: Provider<ActivityLifecycleCallbacksInitializer>,
        notificationsLoggerInitializer: Provider<NotificationsLoggerInitializer>,
        instabugInitializer: Provider<InstabugInitializer>,
        pieViewLibraryInitializer: Provider<PieViewLibraryInitializer>,
        brazeInitializer: Provider<BrazeInitializer>,
        localeInitializer: Provider<LocaleInitializer>,
        bootstrapCompleteInitializer: Provider<BootstrapCompleteInitializer>,
        legacyTakeawayPrefsInitializer: Provider<LegacyTakeawayPrefsInitializer>,
        legacyTakeawaySearchLocationMigrationInitializer: Provider<LegacyTakeawaySearchLocationMigrationInitializer>,
        deleteUnknownSearchHistoryInitializer: Provider<DeleteUnknownSearchHistoryInitializer>,
        authStateProviderInitializer: Provider<AuthStateProviderInitializer>,
        coilInitializer: Provider<CoilInitializer>,
        installerInfoInitializer: Provider<InstallerInfoInitializer>,
        debugAccessInitializer: Provider<DebugAccessInitializer>,
        feedbackInitializer: Provider<FeedbackInitializer>,
        sendbirdInitializer: Provider<SendbirdInitializer>,
        roktAdsSdkInitializer: Provider<RoktAdsSdkInitializer>,
        hapticsInitializer: Provider<HapticsInitializer>,
        expApiUserBucketPreferenceCleanupInitializer: Provider<ExpApiUserBucketPreferenceCleanupInitializer>,
        retailMediaInitializer: Provider<RetailMediaInitializer>,
    ): Bootstrapper {
        // UI test runs only bootstrap a reduced set of initializers.
        val initializers = when {
            // E.g. with isRunningUiTest true, the list has six items and still ends with
            // bootstrapCompleteInitializer, as the full list does. It leaves out crash logging,
            // analytics and every legacy migration.
            appComponentConfig.isRunningUiTest -> listOf(
                themeManagerInitializer.get(),
                activityLifecycleCallbacksInitializer.get(),
                notificationsLoggerInitializer.get(),
                pieViewLibraryInitializer.get(),
                authStateProviderInitializer.get(),
                bootstrapCompleteInitializer.get(),
            )
            else -> listOf(
                crashLogInitializer.get(),
                gtmSdkInitializer.get(),
                themeManagerInitializer.get(),
                installationIdInitializer.get(),
                installerInfoInitializer.get(),
                analyticsInitializer.get(),
                bufferedEventsInitializer.get(),
                authStateProviderInitializer.get(),
                legacyTakeawayPrefsInitializer.get(),
                legacyTakeawaySearchLocationMigrationInitializer.get(),
                deleteUnknownSearchHistoryInitializer.get(),
                garsatiaInitializer.get(),
                countrySwitchTokenExchangeAndTenantCheckerInitializer.get(),
                legacyTokenMigrationInitializer.get(),
                bootstrapDependenciesThatNeedFeatureManagementReady.get(),
                activityLifecycleCallbacksInitializer.get(),
                notificationsLoggerInitializer.get(),
                instabugInitializer.get(),
                pieViewLibraryInitializer.get(),
                brazeInitializer.get(),
                localeInitializer.get(),
                coilInitializer.get(),
                debugAccessInitializer.get(),
                feedbackInitializer.get(),
                sendbirdInitializer.get(),
                roktAdsSdkInitializer.get(),
                hapticsInitializer.get(),
                expApiUserBucketPreferenceCleanupInitializer.get(),
                retailMediaInitializer.get(),
                bootstrapCompleteInitializer.get(),
            )
        }
        // The full list holds each of the 30 initializers once, opening with crashLogInitializer
        // and closing with bootstrapCompleteInitializer. The Bootstrapper receives only the timer
        // and the chosen list, so position in that list is the only ordering this module hands
        // over.
        return Bootstrapper(firebasePerformanceTimer, initializers)
    }

    /**
     * Unscoped pass-through: each injection takes the dispatchers held by the current
     * AppComponentConfig, so a config carrying other dispatchers changes them for every consumer
     * built afterwards.
     */
    @Provides
    fun providesCoroutineDispatchers(
        appComponentConfig: AppComponentConfig,
    ): CoroutineDispatchers = appComponentConfig.coroutineDispatchers

    /**
     * Same pass-through for the build flags, such as the isDebug value that AuthorizationModule
     * uses to pick its environment policy.
     */
    @Provides
    fun providesJetBuildConfig(
        appComponentConfig: AppComponentConfig,
    ): JetBuildConfig = appComponentConfig.buildConfig

    /**
     * Builds a new Wallet PaymentsClient on each injection, tied to the Application context rather
     * than an Activity. Its environment comes from the WalletEnvironment.ENVIRONMENT constant, not
     * from AppComponentConfig.
     */
    @Provides
    fun providesPaymentsClient(application: Application): PaymentsClient =
        Wallet.getPaymentsClient(
            application,
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletEnvironment.ENVIRONMENT)
                .build(),
        )

    /**
     * Unscoped pass-through from AppComponentConfig, like the two bindings above.
     */
    @Provides
    fun providesPublishingPlatform(
        appComponentConfig: AppComponentConfig,
    ): PublishingPlatform = appComponentConfig.publishingPlatform
}
