package recentsearch

import locationhistory.LegacyLocationHistoryEntry

/**
 * Reached through the app component; its members come with the callers that use them.
 */
interface RecentSearchManager {
    /** Adds a location the older order flow searched from, under its own country's tenant. */
    suspend fun addLegacySearch(entry: LegacyLocationHistoryEntry)

    /** Deletes the recent searches saved without a tenant (from before tenants were kept). */
    suspend fun deleteSearchesWithoutTenant()
}
