/*
 * Picks an experiment's variation from experimentSource and falls back to the caller's default. It
 * reports A/B participation only when the raw variation differs from the one last cached in
 * localDataSource.
 */
package com.telvinor.android.optimizely.experiment

import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.domain.analytics.model.optimizely.Experiment
import com.telvinor.android.domain.analytics.model.optimizely.ExperimentResult
import com.telvinor.android.domain.analytics.model.optimizely.Variation
import com.telvinor.android.domain.analytics.respository.ExperimentRepository
import javax.inject.Inject

class RemoteExperimentManager @Inject constructor(
    private val experimentSource: ExperimentSource,
    private val localDataSource: ExperimentDataSource,
    private val trackingManager: TrackingManager,
    private val analyticsTitleManager: AnalyticsTitleManager
) : ExperimentRepository {

    override fun <T> get(param: Experiment<T>, defaultValue: Variation): ExperimentResult {

        // A null result means the source gave no variation, and then no caching or tracking
        // happens.
        val variationValue = experimentSource.activateExperiment(param.key, param.attributes)

        // Both a null value and a value that Variation.getValue cannot map fall back to
        // defaultValue.
        val variation = variationValue?.let { variationValueNotNull ->
            Variation.getValue(variationValueNotNull)?.let {
                ExperimentResult(it)
            }
        } ?: ExperimentResult(defaultValue)

        if (variationValue != null) {
            // The cache slot comes from the Experiment's hashCode, so equal-hashing experiments
            // share one slot.
            val key = param.hashCode()
            val localVariation = localDataSource.get(key)

            // Repeating the same raw value skips tracking, so participation is reported once per
            // change.
            if (localVariation != variationValue) {
                localDataSource.set(key, variationValue)

                // When the raw value did not map, the tracked value is the default's value.
                trackingManager.trackAbTestParticipated(
                    analyticsTitleManager.hasParticipatedInAbTest,
                    param.key,
                    variation.variation.value
                )
            }
        }

        return variation
    }
}
