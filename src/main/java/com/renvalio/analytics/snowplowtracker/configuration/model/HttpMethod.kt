package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName

/**
 * Serial names are lowercase, so config values must be "get" or "post".
 */
internal enum class HttpMethod {
    @SerialName("get")
    GET,

    @SerialName("post")
    POST,
}
