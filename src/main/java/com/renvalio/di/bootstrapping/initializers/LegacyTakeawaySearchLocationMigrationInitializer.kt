package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locationhistory.LegacyLocationHistoryRepository
import logging.CrashLogger
import recentsearch.RecentSearchManager

/**
 * Moves the search locations of the older order flow into the recent searches, oldest first, then
 * empties the old store so the move happens once. Runs on io; initialize() returns at once.
 */
class LegacyTakeawaySearchLocationMigrationInitializer @Inject constructor(
    private val legacyLocationHistoryRepository: LegacyLocationHistoryRepository,
    private val recentSearchManager: RecentSearchManager,
    private val crashLogger: CrashLogger,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : Initializer {

    override val name = LegacyTakeawaySearchLocationMigrationInitializer::class.java.simpleName

    override fun initialize() {
        scope.launch(dispatchers.io) {
            val legacy = legacyLocationHistoryRepository.getAll()
            if (legacy.isEmpty()) return@launch
            legacy.sortedBy { it.timestamp }.forEach { recentSearchManager.addLegacySearch(it) }
            legacyLocationHistoryRepository.deleteAll()
            crashLogger.log(name, "moved ${legacy.size} legacy search locations")
        }
    }
}
