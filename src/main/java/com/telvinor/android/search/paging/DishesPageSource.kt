/*
 * Loads one page of dish search results for a fixed query text through the GetDishesPage use case
 * and turns it into a PageState. A response becomes Success, with the next page derived from the
 * page counts. Any Exception is logged and becomes Error holding the requested page number.
 */
package com.telvinor.android.search.paging

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.common.paging.PageSource
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.usecase.GetDishesPage
import java.net.UnknownHostException

class DishesPageSource(
    private val getDishesPage: GetDishesPage,
    private val inputText: String
): PageSource<DishesPageDomainModel> {

    override suspend fun getPage(page: Int): PageState<DishesPageDomainModel> =
        try {
            val pageData: DishesPageDomainModel = getDishesPage.execute(
                GetDishesPage.Params(inputText, page)
            )
            // A next page exists only while pageCount exceeds currentPage. For example, pageCount
            // 3 with currentPage 2 gives 3, and currentPage 3 gives null.
            val nextPage: Int? = if (pageData.pageCount > pageData.currentPage) pageData.currentPage + 1 else null

            PageState.Success(
                pageNumber = pageData.currentPage,
                data = pageData,
                remotePages = pageData.pageCount,
                nextPage = nextPage,
                dataCount = pageData.dishes.size
            )
        } catch (unknownHostException: UnknownHostException) {
            // wait briefly before reporting a failed host lookup
            kotlinx.coroutines.delay(delayForUnknownHostException)
            TakeawayLog.log(unknownHostException)
            // The Error uses the requested page because no response is available to read a page
            // from.
            PageState.Error(page)
        } catch (exc: Exception) {
            // UnknownHostException is caught above, so this branch takes every other Exception and
            // does not wait.
            TakeawayLog.log(exc)
            PageState.Error(page)
        }

    companion object {
        /**
         * Milliseconds, as passed to delay.
         */
        const val delayForUnknownHostException = 300L
    }
}
