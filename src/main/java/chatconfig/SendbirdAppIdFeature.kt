package chatconfig

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * The chat service's application id, served as the "app_id" variable of its remote feature.
 */
class SendbirdAppIdFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.SENDBIRD_APP_ID, "sendbird_app_id") {

    override val team: Team = Team.CORE

    suspend fun getAppId(): String = getFeatureStringSafe("app_id")
}
