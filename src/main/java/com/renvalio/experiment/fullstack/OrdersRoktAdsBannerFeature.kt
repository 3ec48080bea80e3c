package com.renvalio.experiment.fullstack

import b31.e_2
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject
import o61.s0_2
import peek.AddressError
import peek.PeekType

/**
 * Feature flag for the ad placement banner on the orders screen
 */
class OrdersRoktAdsBannerFeature @Inject constructor(
    factory: Feature.Factory
) : Feature {

    private val delegate: Feature = factory.create(
        FeatureKey.ORDERS_ROKT_ADS_BANNER,
        "orders_rokt_ads_banner"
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
