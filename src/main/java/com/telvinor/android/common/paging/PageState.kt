package com.telvinor.android.common.paging

/**
 * The state of one page of a paged list.
 */
sealed class PageState<out T> {
    abstract val pageNumber: Int

    data class Loading(override val pageNumber: Int) : PageState<Nothing>()

    data class Error(override val pageNumber: Int) : PageState<Nothing>()

    /**
     * A loaded page: its [data], how many pages the remote side has, the page that follows (null
     * for the last one) and how many items the page holds.
     */
    data class Success<out T>(
        override val pageNumber: Int,
        val data: T,
        val remotePages: Int,
        val nextPage: Int?,
        val dataCount: Int
    ) : PageState<T>() {
        val page: T get() = data
    }
}
