package toprank

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import featureflags.Team
import javax.inject.Inject

/**
 * Feature flag for the unified top-rank (retail media) placements.
 */
class UnifiedTopRankFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.UNIFIED_TOP_RANK, "unified_top_rank") {

    override val team: Team = Team.CORE
}
