package com.renvalio.menu.featureflags

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/**
 * Feature flag for showing deposits in the menu fees
 */
class MenuDisplayDepositFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.MENU_DISPLAY_DEPOSIT, "menu_display_deposit")
