/*
 * A self-describing analytics context for where an event comes from; country and environment are
 * limited to the enum values below.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Where the event comes from: language, currency, country, app build and environment.
 */
@Serializable
data class ContextPlatformV1_1_1(
    val language: String,
    val currency: String,
    val country: Country,
    val appVersion: String,
    val appVersionCode: String,
    val appName: String,
    val environment: Environment,
) : SelfDescribing {
    /**
     * The schema version 1-1-1 matches the class name suffix.
     */
    override val schema: String get() = "iglu:jet/cx_platform/jsonschema/1-1-1"

    @Serializable
    enum class Country { AT, AU, BE, BG, CA, CH, DE, DK, ES, IE, IT, LU, NL, PL, SK, UK }

    @Serializable
    enum class Environment { DEV, STAG, PROD }
}
