package com.telvinor.android.common.paging

/**
 * Loads one page of a paged list; a failure comes back as [PageState.Error].
 */
interface PageSource<out T> {
    suspend fun getPage(page: Int): PageState<T>
}
