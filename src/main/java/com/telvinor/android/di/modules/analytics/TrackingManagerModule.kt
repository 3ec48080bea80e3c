/*
 * Wires the analytics and experimentation stack into a Dagger graph, mapping interfaces to
 * implementations with @Binds and handing out third-party SDK objects from @Provides functions in
 * the companion object. TrackingManagerImpl serves as both the tracking entry point and the domain
 * AnalyticsRepository. The vendor trackers sit beside four AnalyticsParams mappers that differ
 * only in their generic output type. OptimizelySource backs feature initialization, feature lookup
 * and experiment lookup. Most bindings are @Reusable, so Dagger may cache an instance but promises
 * none per component.
 */
package com.telvinor.android.di.modules.analytics

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tagmanager.TagManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.analytics.TrackingManagerImpl
import com.telvinor.android.analytics.adjust.AdjustParams
import com.telvinor.android.analytics.adjust.AdjustTracker
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl
import com.telvinor.android.analytics.facebook.FacebookTracker
import com.telvinor.android.analytics.facebook.FacebookTrackerImpl
import com.telvinor.android.analytics.google.FirebaseAnalyticsParams
import com.telvinor.android.analytics.google.FirebaseTracker
import com.telvinor.android.analytics.google.FirebaseTrackerImpl
import com.telvinor.android.analytics.google.GoogleAnalyticsParams
import com.telvinor.android.analytics.google.GoogleTracker
import com.telvinor.android.analytics.google.GoogleTrackerImpl
import com.telvinor.android.analytics.google.tagmanager.GTMContainerService
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl
import com.telvinor.android.analytics.leanplum.LeanplumTracker
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl
import com.telvinor.android.analytics.optimizely.OptimizelySource
import com.telvinor.android.analytics.params.converter.AdjustAnalyticsMapper
import com.telvinor.android.analytics.params.converter.AnalyticsMapper
import com.telvinor.android.analytics.params.converter.FirebaseAnalyticsMapper
import com.telvinor.android.analytics.params.converter.GoogleAnalyticsMapper
import com.telvinor.android.analytics.params.converter.LeanplumAnalyticsMapper
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository
import com.telvinor.android.domain.analytics.respository.ExperimentRepository
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource
import com.telvinor.android.optimizely.FeatureSourceInitializer
import com.telvinor.android.optimizely.experiment.ExperimentSource
import com.telvinor.android.optimizely.experiment.RemoteExperimentManager
import com.telvinor.android.optimizely.feature.FeatureAccessedMemoryDataSource
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.FeatureSource
import com.telvinor.android.optimizely.feature.RemoteFeatureManager
import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.util.HashMap

@Module
abstract class TrackingManagerModule {

    @Reusable
    @Binds
    abstract fun bindTrackingManager(trackingManagerImpl: TrackingManagerImpl): TrackingManager

    @Reusable
    @Binds
    abstract fun bindAnalyticsRepository(trackingManagerImpl: TrackingManagerImpl): AnalyticsRepository

    /**
     * Dagger keys these mapper bindings by their full generic type, so an injection site must
     * spell out the same type arguments, such as AnalyticsMapper<AnalyticsParams, AdjustParams>,
     * to receive that mapper.
     */
    @Reusable
    @Binds
    abstract fun bindFirebaseAnalyticsMapper(firebaseAnalyticsMapper: FirebaseAnalyticsMapper): AnalyticsMapper<AnalyticsParams, FirebaseAnalyticsParams>

    @Reusable
    @Binds
    abstract fun bindGoogleAnalyticsMapper(googleAnalyticsMapper: GoogleAnalyticsMapper): AnalyticsMapper<AnalyticsParams, GoogleAnalyticsParams>

    @Reusable
    @Binds
    abstract fun bindsAdjustAnalyticsMapper(adjustAnalyticsConverter: AdjustAnalyticsMapper): AnalyticsMapper<AnalyticsParams, AdjustParams>

    /**
     * The Leanplum output type is a plain HashMap<String, Any>; asking for Map or another value
     * type does not match this key.
     */
    @Reusable
    @Binds
    abstract fun bindLeanplumAnalyticsMapper(leanplumAnalyticsMapper: LeanplumAnalyticsMapper): AnalyticsMapper<AnalyticsParams, HashMap<String, Any>>

    @Reusable
    @Binds
    abstract fun bindAdjustTracker(adjustTrackerImpl: AdjustTrackerImpl): AdjustTracker

    @Reusable
    @Binds
    abstract fun bindFacebookTracker(facebookTrackerImpl: FacebookTrackerImpl): FacebookTracker

    @Reusable
    @Binds
    abstract fun bindFirebaseTracker(firebaseTrackerImpl: FirebaseTrackerImpl): FirebaseTracker

    @Reusable
    @Binds
    abstract fun bindLeanplumTracker(leanplumTrackerImpl: LeanplumTrackerImpl): LeanplumTracker

    @Reusable
    @Binds
    abstract fun bindGoogleTracker(googleTrackerImpl: GoogleTrackerImpl): GoogleTracker

    @Reusable
    @Binds
    abstract fun bindFeatureManager(remoteFeatureManager: RemoteFeatureManager): FeatureManager

    /**
     * These three bindings have no scope and all resolve to OptimizelySource, so whether
     * initialization and later feature or experiment reads touch one shared object depends on how
     * OptimizelySource itself is scoped.
     */
    @Binds
    abstract fun bindFeatureSourceInitializer(optimizelyFeatureSource: OptimizelySource): FeatureSourceInitializer

    @Binds
    abstract fun bindOptimizelyFeatureSource(optimizelyFeatureSource: OptimizelySource): FeatureSource

    /**
     * Any request for KeyValueMemoryDataSource<Int, Boolean> receives
     * FeatureAccessedMemoryDataSource; a second binding with the same type arguments would be a
     * duplicate-binding error at compile time.
     */
    @Binds
    @Reusable
    abstract fun bindFeatureAccessedMemoryDataSource(featureAccessedMemoryDataSource: FeatureAccessedMemoryDataSource): KeyValueMemoryDataSource<Int, Boolean>

    @Binds
    abstract fun bindExperimentsSource(optimizelyExperimentSource: OptimizelySource): ExperimentSource

    @Binds
    abstract fun bindExperimentRepository(remoteExperimentManager: RemoteExperimentManager): ExperimentRepository

    @Reusable
    @Binds
    abstract fun bindGTMContainerService(gtmContainerService: GTMContainerServiceImpl): GTMContainerService

    companion object {
        @Provides
        @Reusable
        fun provideFirebaseInstance(context: Context): FirebaseAnalytics {
            // FirebaseAnalytics.getInstance already returns one object per process, so @Reusable
            // here only saves repeated lookups.
            return FirebaseAnalytics.getInstance(context)
        }

        @Provides
        @Reusable
        fun provideAppEventsLogger(context: Context): AppEventsLogger {
            // newLogger creates a fresh logger per call, and @Reusable may reuse one but does not
            // guarantee it, so callers should not rely on logger identity.
            return AppEventsLogger.newLogger(context)
        }

        @Provides
        @Reusable
        fun provideAdjustInstance(): AdjustInstance {
            // Returns the Adjust SDK's shared default instance, so every injected AdjustInstance
            // refers to the same SDK state whatever Dagger caches.
            return Adjust.getDefaultInstance()
        }

        @Provides
        @Reusable
        fun provideTagManager(context: Context): TagManager {
            // TagManager.getInstance also hands back a process-wide instance.
            return TagManager.getInstance(context)
        }

        @Provides
        @Reusable
        fun provideFeatureFlagClient(
            featureFlagMemorySource: FeatureFlagMemorySource,
            featureFlagDiskSource: FeatureFlagDiskSource
        ): FeatureFlagClient {
            // Built by hand from the two injected sources in memory-then-disk order; because the
            // result is @Reusable, several injection sites may share one client and the sources it
            // holds.
            return FeatureFlagClient(
                featureFlagMemorySource,
                featureFlagDiskSource
            )
        }
    }

}
