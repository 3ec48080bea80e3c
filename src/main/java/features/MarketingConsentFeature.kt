package features

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/** Feature flag "registration_marketing_consent". */
class MarketingConsentFeature @Inject constructor(factory: Feature.Factory) : Feature by factory.create(FeatureKey.REGISTRATION_MARKETING_CONSENT, "registration_marketing_consent")
