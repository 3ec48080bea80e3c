package features

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/** Feature flag "reorder_ui_compose": the reorder screen in Compose instead of its view layout. */
class ReorderUiComposeFeature @Inject constructor(factory: Feature.Factory) : Feature by factory.create(FeatureKey.REORDER_UI_COMPOSE, "reorder_ui_compose")
