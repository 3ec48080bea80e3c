package com.telvinor.android.search.presentation

import com.telvinor.android.common.paging.PageState
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.PositionsUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Retries the failed last page once the user has seen the error page completely,
 * scrolled it out of view and then scrolled back until it is fully visible again.
 * Any state other than a trailing error page resets the tracking.
 */
fun initFlowToRetryErrorWhenScrolling(
    resource: Flow<SearchResourceState<*>?>,
    positionsUpdate: Flow<PositionsUpdate>,
    retryPagesFlow: MutableSharedFlow<Int>,
    viewModelScope: CoroutineScope,
) {
    // These flags persist across combine emissions, so they carry the see, hide, see sequence
    // between scroll updates.
    var hasSeenErrorCompletely = false
    var hasHiddenErrorCompletely = false

    fun dropFlags() {
        hasSeenErrorCompletely = false
        hasHiddenErrorCompletely = false
    }

    viewModelScope.launch {
        combine(
            resource,
            positionsUpdate.distinctUntilChanged()
        ) { currentResource, currentPositionsUpdate ->
            when (currentResource) {
                is SearchResourceState.PagesUpdate -> {
                    val lastItem = currentResource.pages.list.lastOrNull()
                    when (lastItem) {
                        is PageState.Error -> {
                            // A hide only counts after a full view, so an error scrolled away
                            // before it was ever fully shown never triggers a retry.
                            if (hasSeenErrorCompletely && currentPositionsUpdate.lastPositionFullyHidden) {
                                hasHiddenErrorCompletely = true
                            }
                            if (currentPositionsUpdate.lastPositionFullyVisible) {
                                if (!hasHiddenErrorCompletely) {
                                    // the error is shown completely, so the user saw it at least once
                                    hasSeenErrorCompletely = true
                                } else {
                                    // the user scrolled up and hid the error page, now scrolls to
                                    // the bottom again, so the page is requested again
                                    retryPagesFlow.emit(lastItem.pageNumber)
                                    // Resetting here allows one retry per full cycle. Further
                                    // retries need the error to be seen, hidden and seen again.
                                    dropFlags()
                                }
                            }
                        }
                        else -> {
                            // A trailing non-error page, such as after a successful retry, starts
                            // tracking from scratch.
                            dropFlags()
                        }
                    }
                }
                else -> {
                    dropFlags()
                }
            }
        }.collect()
    }
}
