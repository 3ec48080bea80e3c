package com.renvalio.experiment.fullstack

import featureflags.FeatureKey
import javax.inject.Inject

/**
 * Feature flag for the content report link (Digital Services Act) on each review
 */
class MenuDsaContentReportFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.MENU_DSA_CONTENT_REPORT, "menu_dsa_content_report")
