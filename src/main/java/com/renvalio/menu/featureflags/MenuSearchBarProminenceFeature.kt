package com.renvalio.menu.featureflags

import com.renvalio.experiment.fullstack.Feature
import featureflags.FeatureKey
import javax.inject.Inject

/**
 * Feature flag for the search bar that replaces the toolbar's search item once the menu header is scrolled away
 */
class MenuSearchBarProminenceFeature @Inject constructor(
    factory: Feature.Factory
) : Feature by factory.create(FeatureKey.MENU_SEARCH_BAR_PROMINENCE, "menu_search_bar_prominence")
