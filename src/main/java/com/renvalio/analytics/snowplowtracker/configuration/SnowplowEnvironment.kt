/*
 * Three environments that select Snowplow config files and URLs.
 */
package com.renvalio.analytics.snowplowtracker.configuration

@Suppress("UndocumentedPublicClass")
public enum class SnowplowEnvironment {
    DEBUG,
    STAGING,
    PRODUCTION,
}
