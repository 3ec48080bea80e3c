/*
 * Wraps the TRACKING_MODULE_ENABLED flag, named by a fixed string, as an injectable Feature. A
 * delegate is obtained from the injected factory when the object is built. Every override except
 * team passes its call and arguments straight through, so results, suspension and thrown errors
 * all come from the delegate.
 */
package com.renvalio.di.features

import b31.e_2
import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject
import o61.s0_2
import peek.AddressError
import peek.PeekType

/**
 * This class is used to enable and disable tracking of the app
 */
internal class FeatureTrackingModule @Inject constructor(
    factory: Feature.Factory
) : Feature {

    /**
     * Created in the constructor and never replaced, so one injected instance always queries the
     * same delegate.
     */
    private val delegate: Feature = factory.create(
        FeatureKey.TRACKING_MODULE_ENABLED,
        "tracking_module_enabled"
    )

    /**
     * Hard-coded to CORE, and the delegate's own team value is not consulted.
     */
    override val team: Team
        get() = Team.CORE

    override fun isFeatureEnabled(): Boolean = delegate.isFeatureEnabled()

    override suspend fun isFeatureEnabledSafe(): Boolean = delegate.isFeatureEnabledSafe()

    @e_2
    override fun getFeatureBoolean(name: String): Boolean = delegate.getFeatureBoolean(name)

    override suspend fun getFeatureBooleanSafe(name: String): Boolean =
        delegate.getFeatureBooleanSafe(name)

    @e_2
    override fun getFeatureInteger(name: String): Int = delegate.getFeatureInteger(name)

    override suspend fun getFeatureIntegerSafe(name: String): Int =
        delegate.getFeatureIntegerSafe(name)

    @e_2
    override fun getFeatureString(name: String): String = delegate.getFeatureString(name)

    override suspend fun getFeatureStringSafe(name: String): String =
        delegate.getFeatureStringSafe(name)

    /**
     * Returned exactly as the delegate gives it, with no wrapping or caching here.
     */
    override fun isReadyToBeQueried(): s0_2<Boolean> = delegate.isReadyToBeQueried()

    override suspend fun getCompositeStringSafe(featureKey: String, compositeKey: String): String =
        delegate.getCompositeStringSafe(featureKey, compositeKey)

    override suspend fun getCompositeBooleanSafe(featureKey: String, compositeKey: String): Boolean =
        delegate.getCompositeBooleanSafe(featureKey, compositeKey)

    override suspend fun getCompositeIntSafe(featureKey: String, compositeKey: String): Int =
        delegate.getCompositeIntSafe(featureKey, compositeKey)

    override suspend fun peek(type: PeekType): AddressError = delegate.peek(type)
}
