package com.renvalio.experiment.fullstack

import featureflags.FeatureKey
import javax.inject.Inject

/**
 * Feature flag for the restaurant's colophon (legal details) below the menu
 */
class ColophonFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.MENU_COLOPHON, "menu_colophon")
