/*
 * Network settings: endpoint and method have no defaults, so serialized input must supply both.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkConfiguration(
    @SerialName("endpoint")
    val endpoint: String,
    @SerialName("method")
    val method: HttpMethod,
)
