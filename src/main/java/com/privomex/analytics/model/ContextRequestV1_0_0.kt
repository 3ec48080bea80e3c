package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Snowplow context for representing a request.
 * @property conversationId The conversation identifier of the request.
 * @property name The name of the request.
 * @property userAgent The user agent of the request.
 */
@Serializable
data class ContextRequestV1_0_0(
    val conversationId: String,
    val name: String? = null,
    val userAgent: String? = null
) : SelfDescribing {

    /**
     * Changing fields here without bumping this version would send payloads that no longer match
     * the 1-0-0 schema.
     */
    override val schema: String get() = "iglu:jet/cx_request/jsonschema/1-0-0"
}
