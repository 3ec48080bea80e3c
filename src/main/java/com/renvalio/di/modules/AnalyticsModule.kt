/*
 * Wires the analytics SDK wrappers, per-SDK tools and tracking managers into the singleton graph.
 * FirebaseAnalytics is wrapped in FirebaseAnalyticsWrapper, which feeds FirebaseTracker,
 * FirebaseTrackerV2, the Firebase tool and OptionalTrackingManager. When AppComponentConfig
 * reports a UI-test run, fake objects replace the Facebook and Branch wrappers, and a no-op tool
 * replaces the Facebook tool. The four tools are grouped into AnalyticsTools for BootstrapGtmSdk.
 * OptionalTrackingManager combines the wrappers with Snowplow and cookie data and is handed to
 * AnalyticsEventBuffer. Feature flags are passed as function references, so consumers read them
 * when they call them rather than once at provision time.
 */
package com.renvalio.di.modules

import android.app.Application
import android.content.Context
import appconfig.AppConfiguration
import braze.GetBrazeDeviceId
import com.google.firebase.analytics.FirebaseAnalytics
import com.renvalio.analytics.Analytics
import com.renvalio.analytics.AnalyticsLogger
import com.renvalio.analytics.AnalyticsTools
import com.renvalio.analytics.OptionalTrackingManager
import com.renvalio.analytics.analyticstools.BranchAnalyticsTool
import com.renvalio.analytics.analyticstools.FacebookAnalyticsTool
import com.renvalio.analytics.analyticstools.FirebaseAnalyticsTool
import com.renvalio.analytics.analyticstools.NoOpAnalyticsTagTool
import com.renvalio.analytics.analyticstools.SnowplowAnalyticsTool
import com.renvalio.analytics.base.AnalyticsTagTool
import com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig
import com.renvalio.analytics.branchio.BranchIoWrapper
import com.renvalio.analytics.branchio.FakeBranchIoWrapper
import com.renvalio.analytics.branchio.ProdBranchIoWrapper
import com.renvalio.analytics.buffer.AnalyticsEventBuffer
import com.renvalio.analytics.facebook.FacebookWrapper
import com.renvalio.analytics.facebook.FakeFacebookWrapper
import com.renvalio.analytics.facebook.ProdFacebookWrapper
import com.renvalio.analytics.gtm.BootstrapGtmSdk
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.snowplowtracker.SnowplowFactory
import com.renvalio.analytics.snowplowtracker.SnowplowTracker
import com.renvalio.analytics.snowplowtracker.SnowplowTrackerImpl
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextConsentProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider
import com.renvalio.analytics.tracker.FirebaseTrackerV2
import com.renvalio.analytics.trackers.FirebaseTracker
import com.renvalio.analytics.utils.AnalyticsToolLogger
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import com.renvalio.di.features.FeatureSnowplowMigration
import com.renvalio.di.features.FirebaseTrackingFeature
import com.renvalio.di.features.SnowplowFeature
import com.renvalio.experiment.fullstack.ConsentFeature
import cookies.CookiesToAnalyticsMapper
import logging.CrashLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import preferences.JustEatPreferences

@Module
@InstallIn(SingletonComponent::class)
internal class AnalyticsModule {

    /**
     * This is a singleton, so the Facebook tool and OptionalTrackingManager share one wrapper;
     * outside UI tests it is configured with the app id, client token and debug flag.
     */
    @Provides
    @Singleton
    public fun provideFacebookWrapper(
        application: Application,
        appConfiguration: AppConfiguration,
        jetBuildConfig: JetBuildConfig,
        appComponentConfig: AppComponentConfig,
    ): FacebookWrapper = when (appComponentConfig.isRunningUiTest) {
        true -> FakeFacebookWrapper
        false -> ProdFacebookWrapper(
            application,
            appConfiguration.facebookAppId,
            appConfiguration.facebookClientToken,
            jetBuildConfig.isDebug
        )
    }

    /**
     * The bound reference to isFeatureEnabled is stored rather than its result, so the consent
     * flag is read whenever the provider invokes it.
     */
    @Provides
    public fun provideGlobalContextConsentProvider(
        dataConsentOnHomeFeature: ConsentFeature,
    ): GlobalContextConsentProvider {
        return GlobalContextConsentProvider(
            isDataConsentFeatureEnabled = dataConsentOnHomeFeature::isFeatureEnabled,
        )
    }

    /**
     * OptionalTrackingManager is passed as the tracker and Analytics as the subscriber; because
     * the binding is a singleton, one buffer exists per singleton component.
     */
    @Provides
    @Singleton
    public fun providesAnalyticsEventBuffer(
        @ApplicationCoroutineScope scope: CoroutineScope,
        analytics: Analytics,
        coroutineDispatchers: CoroutineDispatchers,
        optionalTrackingManager: OptionalTrackingManager,
    ): AnalyticsEventBuffer {
        return AnalyticsEventBuffer(
            applicationScope = scope,
            dispatchers = coroutineDispatchers,
            tracker = optionalTrackingManager,
            subscriber = analytics,
        )
    }

    /**
     * The facebook slot takes the AnalyticsTagTool interface because providesFacebookAnalyticsTool
     * may return either the real tool or NoOpAnalyticsTagTool.
     */
    @Provides
    @Singleton
    public fun providesAnalyticsTools(
        firebaseAnalyticsTool: FirebaseAnalyticsTool,
        facebookAnalyticsTool: AnalyticsTagTool,
        snowplowAnalyticsTool: SnowplowAnalyticsTool,
        branchAnalyticsTool: BranchAnalyticsTool
    ): AnalyticsTools {
        return AnalyticsTools(
            firebase = firebaseAnalyticsTool,
            facebook = facebookAnalyticsTool,
            snowplow = snowplowAnalyticsTool,
            branch = branchAnalyticsTool
        )
    }

    /**
     * Built once from the shared AnalyticsTools and crash logger.
     */
    @Provides
    @Singleton
    public fun providesBootstrapGtmSdk(
        analyticsTools: AnalyticsTools,
        crashLogger: CrashLogger,
    ): BootstrapGtmSdk {
        return BootstrapGtmSdk(
            analyticsTools,
            crashLogger,
        )
    }

    /**
     * Unscoped, so each injection gets a new Branch tool; it needs a Context binding from
     * elsewhere in the graph.
     */
    @Provides
    public fun providesBranchAnalyticsTool(
        applicationContext: Context
    ): BranchAnalyticsTool {
        return BranchAnalyticsTool(applicationContext = applicationContext)
    }

    /**
     * getBrazeDeviceId.execute() runs only once, when this singleton is first built, and the
     * Branch wrapper keeps the device id from that moment; in UI-test runs it is not called at
     * all.
     */
    @Provides
    @Singleton
    public fun providesBranchIoInitialiser(
        appComponentConfig: AppComponentConfig,
        application: Application,
        jetBuildConfig: JetBuildConfig,
        renvaLioPreferences: JustEatPreferences,
        getBrazeDeviceId: GetBrazeDeviceId,
        analyticsLogger: AnalyticsLogger,
        branchIoApiKeyPackageNameConfig: BranchIoApiKeyPackageNameConfig
    ): BranchIoWrapper =
        if (!appComponentConfig.isRunningUiTest) {
            ProdBranchIoWrapper(
                isDebug = jetBuildConfig.isDebug,
                application = application,
                countryCode = jetBuildConfig.buildCountryCode,
                branchIoApiKeyPackageNameConfig = branchIoApiKeyPackageNameConfig,
                renvaLioPreferences = renvaLioPreferences,
                brazeDeviceId = getBrazeDeviceId.execute(),
                analyticsLogger = analyticsLogger,
            )
        } else {
            FakeBranchIoWrapper
        }

    /**
     * Unscoped, so each injection calls facebookWrapper.newLogger() again; enableAnalytics is
     * wrapped in a lambda, so the tool reads it at the moment it checks it.
     */
    @Provides
    public fun providesFacebookAnalyticsTool(
        appComponentConfig: AppComponentConfig,
        facebookWrapper: FacebookWrapper,
    ): AnalyticsTagTool {
        return if (!appComponentConfig.isRunningUiTest) {
            FacebookAnalyticsTool(
                facebookWrapper.newLogger(),
                AnalyticsToolLogger("Facebook"),
            ) { appComponentConfig.enableAnalytics }
        } else {
            NoOpAnalyticsTagTool("Facebook")
        }
    }

    /**
     * FirebaseAnalytics.getInstance returns the SDK's shared instance, so this unscoped provider
     * still hands out one object.
     */
    @Provides
    public fun providesFirebaseAnalytics(application: Application): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }

    /**
     * Unscoped, so each injection builds a new tool around a Firebase wrapper and tracker, with
     * logging tagged "FirebaseAnalytics".
     */
    @Provides
    public fun providesFirebaseAnalyticsTool(
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
        firebaseTracker: FirebaseTracker,
    ): FirebaseAnalyticsTool {
        return FirebaseAnalyticsTool(firebaseAnalyticsWrapper, firebaseTracker, AnalyticsToolLogger("FirebaseAnalytics"))
    }

    /**
     * Unscoped, so every consumer gets its own wrapper, and all of them wrap the same
     * FirebaseAnalytics instance.
     */
    @Provides
    public fun providesFirebaseAnalyticsWrapper(firebaseAnalytics: FirebaseAnalytics): FirebaseAnalyticsWrapper {
        return FirebaseAnalyticsWrapper(firebaseAnalytics)
    }

    /**
     * Obtained through FirebaseTracker.getInstance instead of a constructor, using the wrapper
     * built for this request.
     */
    @Provides
    public fun providesFirebaseTracker(
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
    ): FirebaseTracker = FirebaseTracker.getInstance(firebaseAnalyticsWrapper)

    /**
     * The allow list is passed as a function reference, so FirebaseTrackerV2 asks the feature for
     * it when needed rather than freezing it here.
     */
    @Provides
    @Singleton
    public fun providesFirebaseTrackerV2(
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
        firebaseTrackingFeature: FirebaseTrackingFeature,
    ): FirebaseTrackerV2 = FirebaseTrackerV2(
        firebaseAnalyticsWrapper = firebaseAnalyticsWrapper,
        getAllowList = firebaseTrackingFeature::allowList,
    )

    /**
     * The Snowplow tracker is resolved at once through get(), so it is built along with this
     * manager; the cookie mapper stays lazy, and map() runs each time the manager invokes
     * cookieDataFactory.
     */
    @Provides
    @Singleton
    public fun providesOptionalTrackingManager(
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
        facebookWrapper: FacebookWrapper,
        branchIoWrapper: BranchIoWrapper,
        firebaseTracker: FirebaseTracker,
        snowplowTracker: dagger.Lazy<SnowplowTracker>,
        @ApplicationCoroutineScope scope: CoroutineScope,
        cookiesToAnalyticsMapper: dagger.Lazy<CookiesToAnalyticsMapper>,
        analytics: Analytics,
    ): OptionalTrackingManager {
        return OptionalTrackingManager(
            firebaseAnalytics = firebaseAnalyticsWrapper,
            firebaseTracker = firebaseTracker,
            snowplowTracker = snowplowTracker.get(),
            facebook = facebookWrapper,
            branch = branchIoWrapper,
            externalScope = scope,
            analytics = analytics,
            cookieDataFactory = { cookiesToAnalyticsMapper.get().map() },
        )
    }

    /**
     * Both the Snowplow feature and the migration feature are passed as references, so whether
     * each is enabled is checked when SnowplowTrackerImpl invokes them.
     */
    @Provides
    @Singleton
    public fun providesSnowplowTracker(
        snowplowFactory: SnowplowFactory,
        feature: SnowplowFeature,
        snowplowMigration: FeatureSnowplowMigration,
        globalContextsProvider: GlobalContextsProvider,
        crashLogger: CrashLogger,
    ): SnowplowTracker = SnowplowTrackerImpl(
        snowplowFactory = snowplowFactory,
        isEnabled = feature::isFeatureEnabled,
        isMigrationSnowPlowTrackingEnabled = snowplowMigration::isFeatureEnabled,
        globalContextsProvider = globalContextsProvider,
        crashLogger = crashLogger,
    )
}
