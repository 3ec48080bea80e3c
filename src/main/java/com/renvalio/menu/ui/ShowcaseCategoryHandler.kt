/*
 * Wraps the fragment's showcase-category navigation as a three-argument function value so callers
 * can hold it as a plain callback.
 */
package com.renvalio.menu.ui

import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory

class ShowcaseCategoryHandler(
    private val fragment: MenuLandingPageFragment
) : (MenuShowcaseCategory, MenuOriginTracking, SnowplowCarouselTrackingData) -> Unit {
    /**
     * All three arguments pass unchanged to goToShowcaseCategory, whose result becomes this call's
     * Unit result.
     */
    override fun invoke(
        category: MenuShowcaseCategory,
        originTracking: MenuOriginTracking,
        carouselTrackingData: SnowplowCarouselTrackingData
    ) = fragment.goToShowcaseCategory(category, originTracking, carouselTrackingData)
}
