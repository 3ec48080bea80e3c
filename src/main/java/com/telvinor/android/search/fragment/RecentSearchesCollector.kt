/*
 * Hands each emitted list of recent searches straight to the fragment's empty-state controller,
 * replacing its previous list.
 */
package com.telvinor.android.search.fragment

import com.telvinor.android.search.model.RecentSearchUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for recent searches updates.
 */
class RecentSearchesCollector(private val fragment: SearchFragment) : FlowCollector<List<RecentSearchUiModel>> {
    override suspend fun emit(value: List<RecentSearchUiModel>) {
        fragment.emptyStateEpoxyController.uiRecentSearches = value
    }
}
