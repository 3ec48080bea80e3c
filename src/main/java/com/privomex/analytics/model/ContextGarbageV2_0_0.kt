/*
 * Schema 2-0-0 drops name and id for a required garbageId; only quantity may be left out.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextGarbageV2_0_0(
    val garbageId: String,
    val quantity: Double? = null,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_garbage/jsonschema/2-0-0"
}
