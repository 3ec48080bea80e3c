/*
 * Adds one search more than the recent-searches limit, then adds an older text again, and reads
 * the list back. The two use cases are separate instances built without arguments, so the list
 * they share lives outside both of them.
 */
package com.telvinor.android.domain.search

import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.usecase.AddRecentSearch
import com.telvinor.android.domain.search.usecase.GetRecentSearches
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RecentSearchesTest {
    @Test
    fun recentSearchesAreNewestFirstWithoutRepeatsUpToTheLimit() = runBlocking {
        val add = AddRecentSearch()
        val limit = DomainConstants().recentSearchesLimit
        (1..limit + 1).forEach { add.execute(AddRecentSearch.Params(RecentSearch("dish $it"))) }
        add.execute(AddRecentSearch.Params(RecentSearch("dish 3")))

        val recent = GetRecentSearches().execute()
        assertEquals(limit, recent.size)
        assertEquals(RecentSearch("dish ${limit + 1}"), recent.first())
        // With limit L, adding dish 1 to dish L+1 pushes dish 1 out. Adding "dish 3" again neither
        // repeats it nor moves it to the front, so the newest stays dish L+1 and the oldest is
        // dish 2.
        assertEquals(RecentSearch("dish 2"), recent.last())
    }
}
