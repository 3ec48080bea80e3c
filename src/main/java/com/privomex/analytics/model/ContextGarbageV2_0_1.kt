/*
 * Same fields as 2-0-0, but the schema getter reports version 2-0-1 for this payload.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextGarbageV2_0_1(
    val garbageId: String,
    val quantity: Double? = null,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_garbage/jsonschema/2-0-1"
}
