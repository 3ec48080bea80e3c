package com.telvinor.android.common.paging

/**
 * The pages of a paged list, in page order. The first page tells the state of the whole list.
 */
data class Pages<out T>(val list: List<PageState<T>>) {

    fun isRefreshing(): Boolean = list.firstOrNull() is PageState.Loading

    fun isRefreshError(): Boolean = list.firstOrNull() is PageState.Error

    fun isSuccess(): Boolean = list.firstOrNull() is PageState.Success
}

/**
 * Maps the data of each loaded page; loading and failed pages stay as they are.
 */
fun <T, R> Pages<T>.mapSuccessPages(transform: (T) -> R): Pages<R> =
    Pages(
        list.map { page ->
            when (page) {
                is PageState.Success -> PageState.Success(
                    pageNumber = page.pageNumber,
                    data = transform(page.data),
                    remotePages = page.remotePages,
                    nextPage = page.nextPage,
                    dataCount = page.dataCount
                )
                is PageState.Loading -> page
                is PageState.Error -> page
            }
        }
    )
