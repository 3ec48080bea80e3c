package passwordless

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/** Feature flag "passwordless_login". */
class PasswordlessFeature @Inject constructor(factory: Feature.Factory) : Feature by factory.create(FeatureKey.PASSWORDLESS_LOGIN, "passwordless_login")
