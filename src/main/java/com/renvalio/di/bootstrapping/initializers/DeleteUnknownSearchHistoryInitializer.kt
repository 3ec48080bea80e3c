package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recentsearch.RecentSearchManager

/**
 * Recent searches saved before each one kept its tenant cannot be told apart by country, so they
 * are deleted. Runs on io; initialize() returns at once.
 */
class DeleteUnknownSearchHistoryInitializer @Inject constructor(
    private val recentSearchManager: RecentSearchManager,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : Initializer {

    override val name = DeleteUnknownSearchHistoryInitializer::class.java.simpleName

    override fun initialize() {
        scope.launch(dispatchers.io) { recentSearchManager.deleteSearchesWithoutTenant() }
    }
}
