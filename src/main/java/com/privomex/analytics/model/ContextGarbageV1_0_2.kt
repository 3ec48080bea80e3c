/*
 * Serializable payload for schema 1-0-2; both name and id default to null when not given.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextGarbageV1_0_2(
    val name: String? = null,
    val id: String? = null,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_garbage/jsonschema/1-0-2"
}
