package features

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/** Feature flag "registration_social_buttons". */
class SocialButtonsFeature @Inject constructor(factory: Feature.Factory) : Feature by factory.create(FeatureKey.REGISTRATION_SOCIAL_BUTTONS, "registration_social_buttons")
