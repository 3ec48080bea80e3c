package searchstub

import locationhistory.LegacyLocationHistoryEntry
import recentsearch.RecentSearchManager

/**
 * The recent searches of UI test runs: none are kept.
 */
class StubRecentSearchManager : RecentSearchManager {
    override suspend fun addLegacySearch(entry: LegacyLocationHistoryEntry) = Unit

    override suspend fun deleteSearchesWithoutTenant() = Unit
}
