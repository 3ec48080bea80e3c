/*
 * Groups one namespace's network, tracker, session and emitter settings into a serializable
 * bundle.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigurationBundle(
    val namespace: String,
    val networkConfiguration: NetworkConfiguration,
    var trackerConfiguration: TrackerConfiguration,
    var sessionConfiguration: SessionConfiguration,
    var emitterConfiguration: EmitterConfiguration,
)
