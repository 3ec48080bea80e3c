package com.renvalio.menu.featureflags

import b31.e_2
import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject
import o61.s0_2
import peek.AddressError
import peek.PeekType

/**
 * Feature flag for showing deposits in the menu fees
 */
class MenuDisplayDepositFeature @Inject constructor(
    factory: Feature.Factory
) : Feature {

    /**
     * This class is public, unlike the internal features beside it. It is built from
     * FeatureKey.MENU_DISPLAY_DEPOSIT with the flag name "menu_display_deposit".
     */
    private val delegate: Feature = factory.create(
        FeatureKey.MENU_DISPLAY_DEPOSIT,
        "menu_display_deposit"
    )

    /**
     * Read from the delegate on every access instead of being fixed, unlike the other features
     * here, which return CORE.
     */
    override val team: Team
        get() = delegate.team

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
     * Readiness is passed through unchanged; nothing here waits for it before the getters are
     * called.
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
