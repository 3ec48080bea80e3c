/*
 * Contract for sending analytics events: screen views, search tab switches, the start and reset of
 * a search, and item selection with its list index and affiliation.
 */
package com.telvinor.android.domain.analytics.respository

import com.telvinor.android.domain.analytics.model.ScreenEnum
import com.telvinor.android.domain.analytics.model.SearchTabTrackingEnum

interface AnalyticsRepository {
    fun trackScreenName(screenEnum: ScreenEnum)

    fun trackHasSwitchedSearchTab(searchTab: SearchTabTrackingEnum, searchString: String)

    /**
     * The delivery type is a plain string; the interactor fills it with an order mode enum name.
     */
    fun trackHasStartedSearching(deliveryType: String)

    fun trackHasResetSearching(searchString: String, deliveryType: String)

    fun trackSelectItem(
        searchTab: SearchTabTrackingEnum,
        searchString: String,
        itemId: String,
        itemName: String,
        index: Int,
        affiliation: String
    )
}
