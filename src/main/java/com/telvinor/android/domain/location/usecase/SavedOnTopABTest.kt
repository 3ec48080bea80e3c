/*
 * Wraps a single experiment lookup in an injectable use case, hiding which experiment object is
 * requested.
 */
package com.telvinor.android.domain.location.usecase

import com.telvinor.android.domain.analytics.model.optimizely.ExperimentResult
import com.telvinor.android.domain.analytics.model.optimizely.SavedUserAddressOnTop
import com.telvinor.android.domain.analytics.respository.ExperimentRepository
import javax.inject.Inject

/**
 * Fetches the result of the [SavedUserAddressOnTop] experiment.
 */
class SavedOnTopABTest @Inject constructor(
    private val experimentRepository: ExperimentRepository
) {

    /**
     * Builds a fresh SavedUserAddressOnTop on each call and suspends until the repository returns
     * its result.
     */
    suspend fun execute(): ExperimentResult = experimentRepository.get(SavedUserAddressOnTop())
}
