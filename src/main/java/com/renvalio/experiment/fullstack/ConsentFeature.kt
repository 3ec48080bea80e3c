package com.renvalio.experiment.fullstack

import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * Feature flag for the data consent rules: consent validity and its period
 */
class ConsentFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.DATA_CONSENT, "data_consent") {

    /** How many days a given consent stays valid. */
    val validityDays: Int get() = getFeatureInteger("validity_days")

    override val team: Team = Team.CORE
}
