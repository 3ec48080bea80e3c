/*
 * Serializable root of a configuration document: its schema, a version number and a list of
 * bundles, each with its own namespace.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Configuration(
    @SerialName("\$schema")
    val schema: String,
    val configurationVersion: Int,
    val configurationBundle: List<ConfigurationBundle>,
)
