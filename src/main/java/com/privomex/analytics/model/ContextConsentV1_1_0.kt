/*
 * A self-describing analytics context listing the consent levels the user has given, tagged with
 * its schema.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * The consent levels the user has given.
 */
@Serializable
data class ContextConsentV1_1_0(
    val status: List<Status>
) : SelfDescribing {
    /**
     * The schema version 1-1-0 matches the class name suffix.
     */
    override val schema: String get() = "iglu:jet/cx_consent/jsonschema/1-1-0"

    @Serializable
    enum class Status { ANALYTICAL, AUTOMATIC, ESSENTIAL, FUNCTIONAL, PERSONALISED }
}
