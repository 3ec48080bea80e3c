package com.telvinor.android.domain.analytics.model.optimizely

/**
 * Optimizely experiment result
 *
 * @param variation decision variation
 */
data class ExperimentResult(val variation: Variation)
