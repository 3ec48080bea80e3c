/*
 * Emitter settings decoded by kotlinx.serialization: an omitted bufferOption becomes null, but
 * customRetryForStatusCodes has no default and must be present.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EmitterConfiguration(
    @SerialName("bufferOption")
    val bufferOption: BufferOption? = null,
    @SerialName("customRetryForStatusCodes")
    val customRetryForStatusCodes: Map<Int, Boolean>,
)
