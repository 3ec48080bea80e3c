/*
 * Models a paged search as idle, empty, or a set of pages paired with the search input that
 * produced them; the helpers inspect only PagesUpdate and answer false otherwise.
 */
package com.telvinor.android.search.model

import com.telvinor.android.common.paging.PageState
import com.telvinor.android.common.paging.Pages
import com.telvinor.android.search.presentation.models.SearchInput

sealed class SearchResourceState<out T> {
    object NotLoading : SearchResourceState<Nothing>()

    object Empty : SearchResourceState<Nothing>()

    data class PagesUpdate<T>(
        val pages: Pages<T>,
        val search: SearchInput
    ) : SearchResourceState<T>() {
        fun getFirstSuccessPageOrNull() = pages.list.getOrNull(0) as? PageState.Success<T>
    }

    fun isRefreshing() = (this as? PagesUpdate)?.pages?.isRefreshing() ?: false
    fun isRefreshError() = (this as? PagesUpdate)?.pages?.isRefreshError() ?: false
    fun isSuccess() = (this as? PagesUpdate)?.pages?.isSuccess() ?: false

    /**
     * Runs action once, only when a first page exists and is a success; an empty list or a failed
     * first page does nothing.
     */
    fun onFirstPageSuccessful(action: (PageState.Success<T>) -> Unit) {
        ((this as? PagesUpdate)?.pages?.list?.firstOrNull() as? PageState.Success<T>)?.let(action)
    }
}
