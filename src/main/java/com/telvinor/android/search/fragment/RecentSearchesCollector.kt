package com.telvinor.android.search.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for recent searches updates.
 */
class RecentSearchesCollector(private val fragment: SearchFragment) : FlowCollector<List<UiRecentSearchVH>> {
    /**
     * Recent searches go only to the empty-state controller, not the result lists.
     */
    override suspend fun emit(value: List<UiRecentSearchVH>) {
        fragment.emptyStateEpoxyController.setUiRecentSearches(value)
    }
}
