/*
 * Maps the presentation tab to the analytics tab enum, name for name. The exhaustive when makes
 * every new tab need a tracking value.
 */
package com.telvinor.android.search.presentation.analytics

import com.telvinor.android.domain.analytics.model.SearchTabTrackingEnum
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import javax.inject.Inject

class SearchTabTrackingEnumMapper @Inject constructor() {
    fun mapToDomain(tab: TabStatePresentationEnum): SearchTabTrackingEnum = when (tab) {
        TabStatePresentationEnum.RESTAURANTS -> SearchTabTrackingEnum.RESTAURANTS
        TabStatePresentationEnum.DISHES -> SearchTabTrackingEnum.DISHES
    }
}
