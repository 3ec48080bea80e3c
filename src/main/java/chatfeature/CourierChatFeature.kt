package chatfeature

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * Feature flag for chatting with the courier of an order.
 */
class CourierChatFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.COURIER_CHAT, "courier_chat") {

    override val team: Team = Team.CORE
}
