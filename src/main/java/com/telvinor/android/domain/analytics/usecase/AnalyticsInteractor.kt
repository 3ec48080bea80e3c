/*
 * Domain-side entry point for analytics that forwards each event to AnalyticsRepository. Most
 * calls pass their arguments through unchanged. The search start and reset events also read the
 * current order mode from OrderModeAndOrderFlowRepository and send that enum's name as the
 * delivery type.
 */
package com.telvinor.android.domain.analytics.usecase

import com.telvinor.android.domain.analytics.model.ScreenEnum
import com.telvinor.android.domain.analytics.model.SearchTabTrackingEnum
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import javax.inject.Inject

class AnalyticsInteractor @Inject constructor(
    val analyticsRepository: AnalyticsRepository,
    val countryRepository: CountryRepository,
    val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) {
    fun trackHasSwitchedSearchTab(tabState: SearchTabTrackingEnum, searchString: String) =
        analyticsRepository.trackHasSwitchedSearchTab(tabState, searchString)

    /**
     * The order mode is read on every call, so the event carries the mode that is active when the
     * search begins.
     */
    fun trackHasStartedSearching() =
        analyticsRepository.trackHasStartedSearching(orderModeAndOrderFlowRepository.getOrderModeDomainEnum().name)

    /**
     * As with the start event, the delivery type is the current order mode's name, read when the
     * reset happens.
     */
    fun trackHasResetSearching(searchString: String) =
        analyticsRepository.trackHasResetSearching(searchString, orderModeAndOrderFlowRepository.getOrderModeDomainEnum().name)

    fun trackScreenName(screen: ScreenEnum) = analyticsRepository.trackScreenName(screen)

    /**
     * The arguments reach the repository in the same order and unchanged, and the index is not
     * adjusted.
     */
    fun trackSelectItem(
        tabState: SearchTabTrackingEnum,
        searchString: String,
        itemId: String,
        itemName: String,
        index: Int,
        affiliation: String
    ) =
        analyticsRepository.trackSelectItem(
            tabState,
            searchString,
            itemId,
            itemName,
            index,
            affiliation
        )
}
