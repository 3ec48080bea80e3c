package refreshtoken

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * Feature flag for refreshing the access token before it expires.
 */
class PreemptiveRefreshTokenFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.PREEMPTIVE_REFRESH_TOKEN, "preemptive_refresh_token") {

    override val team: Team = Team.CORE
}
