package com.telvinor.android.domain.analytics.respository

import com.telvinor.android.domain.analytics.model.optimizely.Experiment
import com.telvinor.android.domain.analytics.model.optimizely.ExperimentResult
import com.telvinor.android.domain.analytics.model.optimizely.Variation

/**
 * Repository to get experiment result
 */
interface ExperimentRepository {
    /**
     * Get result of experiment for current user
     *
     * @param param experiment input
     * @param defaultValue is experimental variation that will be returned if user could not participate in experiment
     */
    operator fun <T> get(param: Experiment<T>, defaultValue: Variation = Variation.INVALID): ExperimentResult
}
