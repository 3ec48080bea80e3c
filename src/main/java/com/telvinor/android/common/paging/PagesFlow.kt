package com.telvinor.android.common.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The pages of one query, loaded from [source] within [coroutineScope]: the first page at once,
 * a later one when [inputLoadPage] asks for it (only the page after the last loaded one), and a
 * failed page again when [inputRetry] names it.
 */
class PagesFlow<T>(
    inputRetry: Flow<Int>,
    inputLoadPage: Flow<Int>,
    private val source: PageSource<T>,
    coroutineScope: CoroutineScope
) {
    private val pages = MutableStateFlow(Pages<T>(listOf(PageState.Loading(FIRST_PAGE))))
    private val mutex = Mutex()

    val flow: Flow<Pages<T>> = pages.asStateFlow()

    init {
        coroutineScope.launch { load(FIRST_PAGE) }
        coroutineScope.launch {
            inputLoadPage.collect { page ->
                val last = pages.value.list.lastOrNull()
                if (last is PageState.Success && last.nextPage == page) {
                    pages.update { Pages(it.list + PageState.Loading(page)) }
                    load(page)
                }
            }
        }
        coroutineScope.launch {
            inputRetry.collect { page ->
                if (pages.value.list.any { it is PageState.Error && it.pageNumber == page }) {
                    replace(PageState.Loading(page))
                    load(page)
                }
            }
        }
    }

    private suspend fun load(page: Int) {
        val result = mutex.withLock { source.getPage(page) }
        replace(
            when (result) {
                is PageState.Success -> result
                else -> PageState.Error(page)
            },
            page
        )
    }

    private fun replace(state: PageState<T>, page: Int = state.pageNumber) {
        pages.update { current -> Pages(current.list.map { if (it.pageNumber == page) state else it }) }
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
