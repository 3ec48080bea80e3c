package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retailmedia.GenerateNewRetailMediaSessionUseCase
import toprank.UnifiedTopRankFeature

/**
 * Each app run starts a new retail-media session where the top-rank placements are on. Runs on
 * io in the application scope; initialize() returns at once.
 */
class RetailMediaInitializer @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    @ApplicationCoroutineScope private val applicationScope: CoroutineScope,
    private val unifiedTopRankFeature: UnifiedTopRankFeature,
    private val generateNewRetailMediaSessionUseCase: GenerateNewRetailMediaSessionUseCase,
) : Initializer {

    override val name = RetailMediaInitializer::class.java.simpleName

    override fun initialize() {
        applicationScope.launch(dispatchers.io) {
            if (unifiedTopRankFeature.isFeatureEnabledSafe()) generateNewRetailMediaSessionUseCase()
        }
    }
}
