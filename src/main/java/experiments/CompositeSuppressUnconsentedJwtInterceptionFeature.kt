package experiments

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * Feature flag that suppresses the JWT interception of requests while the user has not consented:
 * one boolean variable per interception, read while the flag is on.
 */
class CompositeSuppressUnconsentedJwtInterceptionFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.SUPPRESS_UNCONSENTED_JWT_INTERCEPTION, "suppress_unconsented_jwt_interception") {

    fun isSuppressed(interception: String): Boolean = isFeatureEnabled() && getFeatureBoolean(interception)

    override val team: Team = Team.CORE
}
