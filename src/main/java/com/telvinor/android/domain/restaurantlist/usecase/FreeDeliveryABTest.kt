/*
 * Fetches the result of the free-delivery experiment from the injected experiment repository.
 */
package com.telvinor.android.domain.restaurantlist.usecase

import com.telvinor.android.domain.analytics.model.optimizely.ExperimentResult
import com.telvinor.android.domain.analytics.model.optimizely.FreeDeliveryToggle
import com.telvinor.android.domain.analytics.respository.ExperimentRepository
import javax.inject.Inject

class FreeDeliveryABTest @Inject constructor(
    private val experimentRepository: ExperimentRepository,
) {

    /**
     * Builds a new FreeDeliveryToggle per call and returns the repository's result unchanged.
     */
    suspend fun execute(): ExperimentResult = experimentRepository.get(FreeDeliveryToggle())
}
