package com.renvalio.menu.featureflags

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/**
 * Feature flag for the pharmacy licence card below a certified pharmacy's menu
 */
class MenuEnablePharmacyCardFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.MENU_ENABLE_PHARMACY_CARD, "menu_enable_pharmacy_card")
