/*
 * Schema 1-1-0 keeps the optional name and id and adds an optional quantity; all three default to
 * null.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextGarbageV1_1_0(
    val name: String? = null,
    val id: String? = null,
    val quantity: Double? = null,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_garbage/jsonschema/1-1-0"
}
