package com.renvalio.experiment.fullstack

import featureflags.FeatureKey
import javax.inject.Inject

/**
 * Feature flag for limiting how many of a restaurant's reviews the reviews screen counts and shows
 */
class MenuRestaurantReviewsLimitFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.MENU_RESTAURANT_REVIEWS_LIMIT, "menu_restaurant_reviews_limit") {

    /** The most reviews shown. */
    val limit: Int get() = getFeatureInteger("limit")
}
