package com.renvalio.experiment.fullstack

import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * Feature flag for the ad placement banner on the orders screen
 */
class OrdersRoktAdsBannerFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.ORDERS_ROKT_ADS_BANNER, "orders_rokt_ads_banner") {

    override val team: Team = Team.CORE
}
