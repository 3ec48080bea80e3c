/*
 * Wraps the FIREBASE_ALLOWLIST flag as an injectable Feature and adds allowList, a parsed view of
 * the flag's string value. All overrides except team forward to a delegate built from the injected
 * factory. Because allowList reads through getFeatureString, it also ends at the delegate. The
 * parsed list is computed on first access and then kept for the life of the instance.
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
 * This class is used to enable and disable Firebase tracking
 */
internal class FirebaseTrackingFeature @Inject constructor(
    factory: Feature.Factory
) : Feature {

    /**
     * This must stay lazy because it is declared before delegate. An eager initializer would run
     * while delegate is still null and fail.
     */
    val allowList: List<String> by lazy {
        // Splits on commas with no trimming or filtering, so "a, b" yields ["a", " b"]. Later
        // changes to the flag value are not seen once the list is built.
        getFeatureString("tracking_module_firebase_allowlist").split(',')
    }

    private val delegate: Feature = factory.create(
        FeatureKey.FIREBASE_ALLOWLIST,
        "tracking_module_firebase_allowlist"
    )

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

    override fun isReadyToBeQueried(): s0_2<Boolean> = delegate.isReadyToBeQueried()

    override suspend fun getCompositeStringSafe(featureKey: String, compositeKey: String): String =
        delegate.getCompositeStringSafe(featureKey, compositeKey)

    override suspend fun getCompositeBooleanSafe(featureKey: String, compositeKey: String): Boolean =
        delegate.getCompositeBooleanSafe(featureKey, compositeKey)

    override suspend fun getCompositeIntSafe(featureKey: String, compositeKey: String): Int =
        delegate.getCompositeIntSafe(featureKey, compositeKey)

    override suspend fun peek(type: PeekType): AddressError = delegate.peek(type)

}
