/*
 * Experiment keyed "test" that sends the country code as attribute "country".
 */
package com.telvinor.android.domain.analytics.model.optimizely

class TestExperiment(val countryCode: String) : Experiment<String>(
    key = "test",
    attributes = mutableMapOf("country" to countryCode)
)
