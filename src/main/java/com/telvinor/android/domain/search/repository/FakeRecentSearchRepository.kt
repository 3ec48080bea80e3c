/*
 * Keeps recent search terms newest first in one shared in-memory list.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.constants.DomainConstants

object FakeRecentSearchRepository {

    val recentSearches = mutableListOf<String>()

    fun get(): List<String> = recentSearches

    fun add(recentSearch: String) {
        // A known term stays where it is, while a new one goes to the front; growing past
        // recentSearchesLimit drops the oldest, last entry.
        if (!recentSearches.contains(recentSearch)) {
            recentSearches.add(0, recentSearch)

            if (recentSearches.size > DomainConstants().recentSearchesLimit) {
                recentSearches.removeLast()
            }
        }
    }
}
