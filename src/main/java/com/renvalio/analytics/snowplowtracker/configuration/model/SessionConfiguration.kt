/*
 * Session timeout settings: the background and foreground timeouts are separate required Long
 * values, so serialized input must supply both.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionConfiguration(
    @SerialName("backgroundTimeout")
    val backgroundTimeout: Long,
    @SerialName("foregroundTimeout")
    val foregroundTimeout: Long,
)
