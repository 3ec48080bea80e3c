/*
 * Launches the legacy token migration use case on the application scope's io dispatcher, so
 * initialize() returns before the migration runs or finishes.
 */
package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tokenmigration.LegacyTakeawayTokenMigrationUseCase
import javax.inject.Inject

/**
 * Moves the older order flow's sign-in into the account store, off the main thread.
 */
class LegacyTokenMigrationInitializer @Inject constructor(
    private val legacyTakeawayTokenMigrationUseCase: LegacyTakeawayTokenMigrationUseCase,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
) : Initializer {

    override val name = LegacyTokenMigrationInitializer::class.java.simpleName

    override fun initialize() {
        // The use case is called through its invoke operator and nothing awaits it, so code that
        // needs the migrated sign-in cannot count on it being done when initialize() returns.
        scope.launch(coroutineDispatchers.io) { legacyTakeawayTokenMigrationUseCase() }
    }
}
