/*
 * Fetches one page of restaurant search results for a fixed query text with GetRestaurantsPage and
 * wraps the outcome as a PageState. On success, the page number, total pages and restaurant count
 * come from the response, and the next page is derived from them. A failed host lookup is delayed
 * before it is logged. Both failure paths return Error for the page that was asked for.
 */
package com.telvinor.android.search.paging

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.common.paging.PageSource
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import java.net.UnknownHostException

class RestaurantPageSource(
    private val getRestaurantsPage: GetRestaurantsPage,
    private val inputText: String
): PageSource<SearchRestaurantsPageDomainModel> {

    override suspend fun getPage(page: Int): PageState<SearchRestaurantsPageDomainModel> =
        try {
            val pageData: SearchRestaurantsPageDomainModel = getRestaurantsPage.execute(
                GetRestaurantsPage.Params(inputText, page)
            )
            // With pageCount 5 and currentPage 5, nextPage is null, which marks the last page. Any
            // currentPage below pageCount yields currentPage + 1.
            val nextPage: Int? = if (pageData.pageCount > pageData.currentPage) pageData.currentPage + 1 else null

            PageState.Success(
                pageNumber = pageData.currentPage,
                data = pageData,
                remotePages = pageData.pageCount,
                nextPage = nextPage,
                dataCount = pageData.restaurants.size
            )
        } catch (unknownHostException: UnknownHostException) {
            // wait briefly before reporting a failed host lookup
            kotlinx.coroutines.delay(delayForUnknownHostException)
            TakeawayLog.log(unknownHostException)
            PageState.Error(page)
        } catch (exc: Exception) {
            // Any other Exception is logged at once and returned as Error without the delay.
            TakeawayLog.log(exc)
            PageState.Error(page)
        }

    companion object {
        /**
         * Milliseconds of delay before a failed host lookup is logged and reported.
         */
        const val delayForUnknownHostException = 300L
    }
}
