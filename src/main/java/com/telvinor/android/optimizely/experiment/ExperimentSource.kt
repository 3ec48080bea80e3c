package com.telvinor.android.optimizely.experiment

/**
 * The remote source of A/B experiments.
 */
interface ExperimentSource {
    /**
     * Activates the experiment for the current user and answers the variation value, or null when
     * the user takes no part.
     */
    fun activateExperiment(experimentKey: String, attributes: Map<String, *>?): String?
}
