package com.telvinor.android.common.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Asks for the next page once the last visible item comes within [prefetchDistance] items of
 * the end of the loaded ones, while the last page is loaded and has a next page.
 */
class LoadPageFlow<T>(
    inputPagesFlow: Flow<Pages<T>>,
    inputLastVisibleItemPosition: Flow<Int>,
    prefetchDistance: Int = PREFETCH_DISTANCE
) {
    val flow: Flow<Int> = combine(inputPagesFlow, inputLastVisibleItemPosition) { pages, lastVisible ->
        val last = pages.list.lastOrNull() as? PageState.Success ?: return@combine null
        val loadedCount = pages.list.sumOf { (it as? PageState.Success)?.dataCount ?: 0 }
        last.nextPage?.takeIf { lastVisible >= loadedCount - 1 - prefetchDistance }
    }
        .filterNotNull()
        .distinctUntilChanged()

    private companion object {
        const val PREFETCH_DISTANCE = 5
    }
}
