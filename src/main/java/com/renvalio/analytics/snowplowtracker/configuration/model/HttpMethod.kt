/*
 * Request methods serialized under the lowercase names get and post, not the constant names.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class HttpMethod {
    @SerialName("get")
    GET,

    @SerialName("post")
    POST,
}
