/*
 * Holds tracker settings as a serializable data class: only appId and devicePlatform are required,
 * while every context and autotracking flag defaults to false and logLevel defaults to OFF.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.Serializable

/**
 * When decoding, missing optional keys take these defaults, but a missing appId or devicePlatform
 * makes decoding fail.
 */
@Serializable
internal data class TrackerConfiguration(
    val appId: String,
    val devicePlatform: String,
    val sessionContext: Boolean = false,
    val applicationContext: Boolean = false,
    val platformContext: Boolean = false,
    val geoLocationContext: Boolean = false,
    val screenContext: Boolean = false,
    val screenViewAutotracking: Boolean = false,
    val lifecycleAutotracking: Boolean = false,
    val installAutotracking: Boolean = false,
    val exceptionAutotracking: Boolean = false,
    val diagnosticAutotracking: Boolean = false,
    val logLevel: LogLevel = LogLevel.OFF
)
