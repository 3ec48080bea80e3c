package helpfeatures

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/** The FAQ of the new article schema (FaqActivity) in place of the FAQ link. */
class HelpNewFaqSchemaFeature @Inject constructor(factory: Feature.Factory) :
    Feature by factory.create(FeatureKey.HELP_NEW_FAQ_SCHEMA, "help_new_faq_schema")

/** The help centre's order list lets the user change the order asked about. */
class HelpChangeOrderButtonFeature @Inject constructor(factory: Feature.Factory) :
    Feature by factory.create(FeatureKey.HELP_CHANGE_ORDER_BUTTON, "help_change_order_button")
