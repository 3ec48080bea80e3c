/*
 * Stores a recent search's text in the shared FakeRecentSearchRepository singleton; only the text
 * is kept, so GetRecentSearches rebuilds RecentSearch objects from strings.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.repository.FakeRecentSearchRepository

import javax.inject.Inject

class AddRecentSearch @Inject constructor() {

    private val fakeRecentSearchRepository = FakeRecentSearchRepository

    suspend fun execute(params: Params) {
        fakeRecentSearchRepository.add(params.recentSearch.text)
    }

    data class Params(val recentSearch: RecentSearch)
}
