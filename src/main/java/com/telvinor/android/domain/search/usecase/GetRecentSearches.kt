/*
 * Reads stored recent search texts from the same singleton that AddRecentSearch writes to, and
 * wraps each one in a RecentSearch, keeping the repository's order.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.repository.FakeRecentSearchRepository

import javax.inject.Inject

class GetRecentSearches @Inject constructor() {

    val fakeRecentSearchRepository = FakeRecentSearchRepository

    suspend fun execute(): List<RecentSearch> {
        val recentSearches = fakeRecentSearchRepository.get()
        return recentSearches.map {
            RecentSearch(it)
        }
    }
}
