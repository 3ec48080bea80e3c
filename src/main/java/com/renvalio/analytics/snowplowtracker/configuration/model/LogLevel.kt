/*
 * Log verbosity levels, serialized under the lowercase names verbose, debug, error and off rather
 * than the constant names.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class LogLevel {
    @SerialName("verbose")
    VERBOSE,

    @SerialName("debug")
    DEBUG,

    @SerialName("error")
    ERROR,

    @SerialName("off")
    OFF,
}
